/*
 * Robolectric tests that inflate template JSON into widgets in a started activity and check what
 * the animations leave behind: an animator set fired by a tap handler, a node event repeated by an
 * interval, keyframe props and builders, and a ripple effect with a shine gradient. Nothing
 * animates until the test idles the paused main looper. The xhdpi qualifier sets density 2, so dp
 * values show up doubled in pixels.
 */
package app.animation

import android.animation.Keyframe
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.animation.keyframe.FloatKeyframeBuilder
import app.animation.keyframe.XYKeyframeBuilder
import com.bytedance.adsdk.ugeno.container.BaseWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.element.ShineElement
import java.time.Duration
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class AnimationTest {
    @After
    fun tearDown() = stopKoin()

    private fun inflate(node: String): BaseWidget<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val factory = TemplateViewFactory(activity)
        // The node is spliced into a group's children, so the returned root is that group and the
        // node itself is reached through findById.
        val root = factory.inflate(TemplateStore.parse(JSONObject("""{"type": "group", "children": [$node]}""")), JSONObject())
        factory.rootWidget = root
        factory.attachWidget(root)
        activity.setContentView(root.getView())
        return root
    }

    @Test
    fun onAnimationActionPlaysTheAnimatorSetOnItsNode() {
        // Quotes are escaped because the whole set is a query value inside the handler string of
        // the node JSON.
        val set = """{\"duration\":100,\"animators\":[{\"type\":\"alpha\",\"valueFrom\":1,\"valueTo\":0.25},{\"type\":\"translateX\",\"valueFrom\":0,\"valueTo\":10},{\"type\":\"backgroundColor\",\"valueFrom\":\"rgba(0,0,0,1)\",\"valueTo\":\"rgba(255,0,0,1)\",\"values\":[1,2]}]}"""
        val root = inflate("""{"type": "text", "id": "title", "events": [{"on": "tap", "handlers": ["global://onAnimation?nodeId=title&animatorSet=$set"]}]}""")
        val view = root.findById("title").getView()
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0.25f, view.alpha, 0.001f)
        // translateX ends at 10, which at density 2 is 20 px.
        assertEquals(20f, view.translationX, 0.001f)
        assertEquals(0xffff0000.toInt(), (view.background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test
    fun intervalParamRepeatsTheNodeEvent() {
        val reasons = mutableListOf<String>()
        val root = inflate("""{"type": "view", "events": [{"on": "timer?loop=1&duration=10", "handlers": ["onClose?interval=100&why=idle"]}]}""")
        // The listener is set before the looper runs, so no timer event is delivered before it is
        // in place.
        root.setEventListener(object : AnimationListener {
            override fun onEmit(widget: BaseWidget<*>, event: String, action: action.dispatch.ActionSet.Action) {}
            override fun onNodeEvent(data: NodeData, callback: AnimationListener.Callback, listener: AnimationListener.Listener) {
                reasons += data.data.getString("why")
            }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        assertEquals(listOf("idle", "idle", "idle"), reasons)
    }

    @Test
    fun keyframesRunFromTheCurrentValueToAPaddedEnd() {
        val root = inflate("""{"type": "view", "id": "box", "props": {"keyframes": {"duration": 100, "alpha": {"50": "0.5"}, "translate": {"100": "[5, 10]"}}}}""")
        val view = root.findById("box").getView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Alpha has a frame only at 50, yet ends at 0.5 because the last value is held to the end.
        assertEquals(0.5f, view.alpha, 0.001f)
        // [5, 10] becomes 10 and 20 px at density 2.
        assertEquals(listOf(10f, 20f), listOf(view.translationX, view.translationY))

        val builder = FloatKeyframeBuilder(view.context, root.findById("box"), "alpha", TreeMap(mapOf(0f to "1", 40f to "0.3")))
        builder.createHolders()
        val keyframes = builder.keyframes.map { it as Keyframe }
        // Keys are percentages: 0 and 40 become fractions 0 and 0.4, and a frame at 1 is added
        // with the last value, 0.3.
        assertEquals(listOf(0f, 0.4f, 1f), keyframes.map { it.fraction })
        assertEquals(0.3f, keyframes.last().value)

        val xy = XYKeyframeBuilder(view.context, root.findById("box"), "scale", TreeMap(mapOf(100f to "[2, 3]", 20f to "bad")))
        xy.createHolders()
        // The unparsable "bad" frame at 20 is dropped, leaving a start frame at 0 and the 100 key
        // as fraction 1.
        assertEquals(listOf(0f, 1f), xy.keyframesY.map { (it as Keyframe).fraction })
    }

    @Test
    fun effectsAnimateTheirProgressAndShineHasItsFiveStops() {
        val root = inflate("""{"type": "view", "id": "box", "props": {"width": "40", "height": "20",
            "effect": {"type": "ripple", "duration": 100, "loop": "infinite"}}}""")
        val box = root.findById("box")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // 500 ms is five whole 100 ms periods of the endless ripple, and progress then reads 1.
        assertEquals(1f, box.rippleProgress())
        // 80 by 40 px is the 40 by 20 box at density 2.
        box.getView().draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(80, 40, android.graphics.Bitmap.Config.ARGB_8888)))

        val shine = ShineElement(box, JSONObject())
        assertTrue(shine.useGradient)
        assertArrayEquals(floatArrayOf(0f, 0.3f, 0.5f, 0.7f, 1f), shine.gradient.positions, 0.001f)
    }
}
