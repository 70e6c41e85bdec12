/*
 * Inflates template JSON through TemplateViewFactory into a set-up Activity and checks richText
 * images, pressed-state highlight, and a custom LocalImageView type. The image loader in the
 * ImageLoaderConfig singleton and the "icon" entry in TemplateViewFactory.types are static, so
 * tearDown restores the first and removes the second.
 */
package app.richtext

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.animation.TemplateStore
import app.animation.TemplateViewFactory
import app.image.LocalImageView
import app.imageloader.ImageLoaderConfig
import app.imageloader.ImageLoader
import com.bytedance.adsdk.ugeno.container.BaseWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.function.Function

@RunWith(RobolectricTestRunner::class)
class RichTextImageTest {
    /**
     * The loader in use at construction is saved so tearDown can put it back.
     */
    private val defaultLoader = ImageLoaderConfig.getInstance().imageLoader

    @After
    fun tearDown() {
        ImageLoaderConfig.getInstance().imageLoader = defaultLoader
        TemplateViewFactory.types.remove("icon")
        stopKoin()
    }

    /**
     * Children are wrapped in a "group" root and set as the content view so they are attached.
     * Idling the main looper then runs any work posted during inflation.
     */
    private fun inflate(children: String): BaseWidget<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = TemplateViewFactory(activity).inflate(TemplateStore.parse(JSONObject("""{"type": "group", "children": $children}""")), null)
        activity.setContentView(root.getView())
        shadowOf(Looper.getMainLooper()).idle()
        return root
    }

    @Test
    fun richTextPlacesItsImageAndHighlightsWhilePressed() {
        val loaded = mutableListOf<String>()
        // The fake loader records each URL and calls the callback with a 4×4 bitmap from another
        // thread. join makes that call finish before load returns.
        ImageLoaderConfig.getInstance().imageLoader = ImageLoader { _, url, callback ->
            loaded += url
            Thread { callback.dq(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) }.apply { start(); join() }
        }
        val root = inflate("""[
            {"type": "richText", "id": "local", "props": {"text": "Buy", "image": "local://abc_ic_ab_back_material", "direction": "column",
              "highlightTextColor": "#ff0000", "highlightBackgroundColor": "linear-gradient(90deg, #ffffff 0%, #000000 100%)"},
             "events": [{"on": "tap", "handlers": ["emit?name=buy"]}]},
            {"type": "richText", "id": "remote", "props": {"image": "https://example.com/i.png", "direction": "row_reverse"}}]""")
        val local = root.findById("local").getView() as TextView
        assertNotNull(local.compoundDrawables[1])

        val time = SystemClock.uptimeMillis()
        local.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // While pressed, the text takes highlightTextColor and the background becomes a
        // GradientDrawable built from the linear-gradient string.
        assertEquals(0xffff0000.toInt(), local.currentTextColor)
        assertTrue(local.background is GradientDrawable)
        local.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // ACTION_UP brings the text back to black.
        assertEquals(0xff000000.toInt(), local.currentTextColor)

        // The main looper is idled again before the remote image is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("https://example.com/i.png"), loaded)
        assertTrue((root.findById("remote").getView() as TextView).compoundDrawables[2] is BitmapDrawable)
    }

    @Test
    fun localImageTurnsItsNameIntoALocalUrl() {
        // The "icon" type maps "back" to a resource name; any other name resolves to null, which
        // leaves "b" without a drawable.
        TemplateViewFactory.types["icon"] = Function { context ->
            object : LocalImageView(context) {
                override fun resolvePath(s: String?) = if (s == "back") "abc_ic_ab_back_material" else null
            }
        }
        val root = inflate("""[{"type": "icon", "id": "a", "props": {"src": "back", "textColor": "#00ff00"}},
            {"type": "icon", "id": "b", "props": {"src": "none"}}]""")
        val a = root.findById("a").getView() as ImageView
        assertNotNull(a.drawable)
        // textColor becomes a SRC_ATOP color filter on the image.
        assertEquals(PorterDuffColorFilter(0xff00ff00.toInt(), PorterDuff.Mode.SRC_ATOP), a.colorFilter)
        assertNull((root.findById("b").getView() as ImageView).drawable)
    }
}
