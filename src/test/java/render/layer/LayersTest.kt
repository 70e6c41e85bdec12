/*
 * Draws AnimationDrawable compositions built in code. NATIVE graphics mode makes Canvas drawing
 * write real pixels into the bitmaps. composition() gives a 0–30 frame, 100×100 composition and
 * adds the layers in order. layerOf reads the runtime layer that setComposition built at the same
 * index in compositionLayer.layers.
 */
package render.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.bytedance.adsdk.lottie.ox.ox.LayerModel
import core.AnimationDrawable
import core.Composition
import core.TextDelegate
import core.TextLayerData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayersTest {

    @After
    fun tearDown() = stopKoin()

    private val context get() = RuntimeEnvironment.getApplication()

    private fun composition(vararg layers: LayerModel) = Composition().apply {
        startFrame = 0f
        endFrame = 30f
        // Bounds match the 100×100 bitmaps the tests draw into.
        bounds.set(0, 0, 100, 100)
        // Each model points back to its composition before it is added.
        layers.forEach { it.composition = this; this.layers.add(it) }
    }

    private fun layer(type: Int, inFrame: Float = 0f, outFrame: Float = 30f, data: TextLayerData? = null) = LayerModel().apply {
        this.type = type
        this.inFrame = inFrame
        this.outFrame = outFrame
        layerData = data
    }

    private fun style(bottomMargin: Float) = TextLayerData.Style().apply { this.bottomMargin = bottomMargin; textSize = 10f }

    @Test
    fun viewLayerDrawsTheHostedViewInARoundedClip() {
        val drawable = AnimationDrawable(context)
        drawable.customView = View(context).apply { setBackgroundColor(Color.GREEN) }
        // The layer data is as large as the canvas, so the hosted view covers the whole bitmap.
        drawable.setComposition(composition(layer(7, data = TextLayerData().apply { width = 100f; height = 100f })))
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 100, 100)
        drawable.draw(Canvas(bitmap))
        // The centre shows the view's green, while the corner pixel at (1,1) is fully transparent,
        // which shows the rounded clip cutting the corner.
        assertEquals(Color.GREEN, bitmap.getPixel(50, 50))
        assertEquals(0, Color.alpha(bitmap.getPixel(1, 1)))
    }

    @Test
    fun layerIsShownFromItsInFrameUpToItsOutFrame() {
        val drawable = AnimationDrawable(context)
        drawable.setComposition(composition(layer(3, 10f, 20f), layer(1, 0f, 30f)))
        val nullLayer = layerOf(drawable, 0)
        // Worked example: with in 10 and out 20, the layer is hidden at 9.9, shown at 10 and at
        // 19.9, and hidden at 20, so the start frame counts and the end frame does not.
        val visibility = listOf(9.9f, 10f, 19.9f, 20f).map { drawable.setFrame(it); nullLayer.visible }
        assertEquals(listOf(false, true, true, false), visibility)
        // After the loop the frame is 20, and the layer spanning 0–30 is still visible.
        assertTrue(layerOf(drawable, 1).visible)
    }

    @Test
    fun textLayerKeepsEachMarginAndItsRowWhenStylesChange() {
        val data = TextLayerData().apply { width = 100f; height = 40f; textKey = "k"; styles = mutableListOf(style(4f), style(8f)) }
        val drawable = AnimationDrawable(context)
        // Text for the layer is looked up by its textKey "k", which the delegate maps to "Hello".
        drawable.textDelegate = TextDelegate().apply { setText("k", "Hello") }
        drawable.setComposition(composition(layer(5, data = data)))
        val text = layerOf(drawable, 0) as TextLayer
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        // The text layout is built by drawing; the first child of layoutContainer is the row.
        drawable.draw(canvas)
        val row = text.layoutContainer.getChildAt(0) as LinearLayout
        val margins = (0 until row.childCount).map { (row.getChildAt(it).layoutParams as LinearLayout.LayoutParams).bottomMargin }
        // There is one row child per style, in style order, and the float margins 4f and 8f become
        // int margins 4 and 8.
        assertEquals(listOf(4, 8), margins)
        // After a third style is added, the redraw still leaves a single row in the container.
        data.styles.add(style(0f))
        drawable.draw(canvas)
        assertEquals(1, text.layoutContainer.childCount)
    }

    private fun layerOf(drawable: AnimationDrawable, index: Int) = drawable.compositionLayer.layers[index]
}
