package com.bytedance.adsdk.ugeno.gesture

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import action.dispatch.ActionSet
import app.animation.AnimationListener
import app.animation.NodeData
import app.animation.TemplateStore
import app.animation.TemplateViewFactory
import com.bytedance.adsdk.ugeno.container.BaseWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GestureActionTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Shared, ordered log of what reached the host; tests compare the whole list, so any extra or
     * reordered callback makes them fail.
     */
    private val emitted = mutableListOf<String>()
    private val host = object : AnimationListener {
        override fun onEmit(widget: BaseWidget<*>, event: String, action: ActionSet.Action) {
            emitted += event + ":" + action.params["name"]
        }

        override fun onNodeEvent(data: NodeData, callback: AnimationListener.Callback, listener: AnimationListener.Listener) {
            emitted += "node:" + data.data.optString("type")
        }
    }

    /**
     * The data object {"who": "ad7"} is what ${who} placeholders in handler strings resolve to;
     * the listener is set before any event is dispatched, and the root view is put into a set-up
     * activity.
     */
    private fun inflate(events: String): BaseWidget<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = TemplateViewFactory(activity).inflate(TemplateStore.parse(JSONObject(
            """{"type": "group", "children": [{"type": "text", "id": "title", "props": {"text": "Hi"}, "events": $events}]}""")),
            JSONObject("""{"who": "ad7"}"""))
        root.setEventListener(host)
        activity.setContentView(root.getView())
        return root
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun tapRunsHandlersUnlessTheFingerMoves() {
        // Handler strings read like queries: emit?name=${who} is logged as tap:ad7,
        // update?id=title&text=Tapped changes the title's text, and onClick reaches onNodeEvent as
        // node:onClick. The ${'$'} escape keeps ${who} literal inside the Kotlin string.
        val root = inflate("""[{"on": "tap", "handlers": ["emit?name=${'$'}{who}", "update?id=title&text=Tapped", "onClick?x=1"]}]""")
        val view = root.findById("title").getView()
        touch(view, MotionEvent.ACTION_DOWN, 5f, 5f)
        // A 3-pixel drift between down and up still counts as a tap.
        touch(view, MotionEvent.ACTION_UP, 8f, 5f)
        // Both assertions run after the looper is idle, so handlers posted to the main thread have
        // already run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tap:ad7", "node:onClick"), emitted)
        assertEquals("Tapped", (view as TextView).text.toString())

        touch(view, MotionEvent.ACTION_DOWN, 5f, 5f)
        // A 35-pixel move between down and up cancels the tap, so the log keeps only the two
        // earlier entries.
        touch(view, MotionEvent.ACTION_MOVE, 40f, 5f)
        touch(view, MotionEvent.ACTION_UP, 40f, 5f)
        assertEquals(2, emitted.size)
    }

    @Test
    fun slideFiresOnlyPastItsDistanceInItsDirection() {
        // distance=20 is in dp, so the test scales its moves by display density: a 10 dp leftward
        // move falls short and adds nothing, while a 30 dp move fires once and is logged as
        // slide:left.
        val root = inflate("""[{"on": "slide?direction=left&distance=20", "handlers": ["emit?name=left"]}]""")
        val view = root.findById("title").getView()
        val density = view.resources.displayMetrics.density
        touch(view, MotionEvent.ACTION_DOWN, 100f, 10f)
        touch(view, MotionEvent.ACTION_UP, 100f - 10 * density, 10f)
        assertTrue(emitted.isEmpty())
        touch(view, MotionEvent.ACTION_DOWN, 100f, 10f)
        touch(view, MotionEvent.ACTION_UP, 100f - 30 * density, 10f)
        assertEquals(listOf("slide:left"), emitted)
    }

    @Test
    fun timerRepeatsItsHandlersLoopTimes() {
        inflate("""[{"on": "timer?loop=3&duration=100", "handlers": ["emit?name=tick"]}]""")
        // With loop=3 and duration=100, one simulated second holds room for more than three runs,
        // but the log holds exactly three ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf("timer:tick", "timer:tick", "timer:tick"), emitted)
    }

    @Test
    fun customActionWaitsForItsListener() {
        val root = inflate("""[{"on": "custom://buy", "handlers": ["emit?name=bought"]}]""")
        val registry = root.getActionRegistry()
        assertTrue(registry.pendingActions.containsKey("buy"))
        registry.register("buy") { action -> action.trigger() }
        root.findById("title").refresh()
        assertEquals(listOf("buy:bought"), emitted)
    }
}
