/*
 * Renders an AnimationDrawable into a 100 by 100 bitmap at chosen frames and checks pixel colours.
 * The composition is parsed from inline JSON holding a full-frame blue solid, a red rectangle
 * shape that is active from frame 10 to 20, and a text layer filled through a TextDelegate. NATIVE
 * graphics mode makes Canvas draw real pixels, so getPixel reads what was drawn.
 */
package core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import parser.CompositionParser

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimationDrawableTest {

    @After
    fun tearDown() = stopKoin()

    private val json = """
        {"w":100,"h":100,"ip":0,"op":30,"fr":30,"layers":[
         {"ty":5,"nm":"text","ind":1,"ip":0,"op":30,"ks":{"p":{"k":[0,70]}},
          "custom":{"width":100,"height":30,"textKey":"title",
                    "styles":[{"start":0,"length":0,"textColor":"#000000","backgroundColor":"#ffffff","textSize":12}]}},
         {"ty":4,"nm":"shape","ind":2,"ip":10,"op":20,
          "shapes":[{"ty":"gr","it":[
            {"ty":"rc","p":{"a":1,"k":[{"t":10,"s":[30,40]},{"t":20,"s":[70,40]}]},"s":{"k":[20,20]},"r":{"k":0}},
            {"ty":"fl","c":{"k":[1,0,0,1]},"o":{"k":100}},
            {"ty":"tr","p":{"k":[0,0]},"s":{"k":[100,100]},"o":{"k":100}}]}]},
         {"ty":1,"nm":"solid","ind":3,"ip":0,"op":30,"sw":100,"sh":100,"sc":"#0000ff","ks":{"o":{"k":100}}}
        ]}
    """.trimIndent()

    /**
     * The bounds match the composition's 100 by 100 size, so bitmap pixels line up with
     * composition coordinates.
     */
    private fun frame(drawable: AnimationDrawable, frame: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 100, 100)
        drawable.setFrame(frame)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun drawsSolidShapeAndTextLayersByTheirInOutFrames() {
        val drawable = AnimationDrawable(RuntimeEnvironment.getApplication())
        drawable.textDelegate = TextDelegate().apply { setText("title", "Hello") }
        drawable.setComposition(CompositionParser.parse(json))

        val before = frame(drawable, 5f)
        // At frame 5 the shape is outside its 10 to 20 range, so only the blue solid shows.
        assertEquals(Color.BLUE, before.getPixel(50, 40))
        val during = frame(drawable, 15f)
        // the rectangle is halfway between x 30 and x 70
        assertEquals(Color.RED, during.getPixel(50, 40))
        assertEquals(Color.BLUE, during.getPixel(30, 40))
        val after = frame(drawable, 25f)
        // Frame 25 is past the shape's out frame of 20, so the blue shows again.
        assertEquals(Color.BLUE, after.getPixel(50, 40))
        // the text row covers the bottom of the frame with its white background and black text
        val textPixels = (0 until 100).flatMap { x -> (70 until 100).map { y -> after.getPixel(x, y) } }
        assertTrue(textPixels.any { it == Color.WHITE })
        // Pure blue and pure white both fail this check, so a pixel that passes must come from the
        // dark text.
        assertTrue(textPixels.any { Color.red(it) < 128 && Color.blue(it) < 128 })
    }
}
