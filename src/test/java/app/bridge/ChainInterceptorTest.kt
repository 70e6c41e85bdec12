/*
 * Checks that ChainInterceptor hands a node event straight to its host before version 3. From
 * version 3 on, it first loads the template at its url param and delivers a new event built from
 * it. The load is not finished when onNodeEvent returns, so the test polls for up to 5 s, sleeping
 * and idling the main looper.
 */
package app.bridge

import android.app.Activity
import android.os.Looper
import action.dispatch.ActionSet
import app.animation.AnimationListener
import app.animation.NodeData
import com.bytedance.adsdk.ugeno.container.BaseWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChainInterceptorTest {
    @After
    fun tearDown() = stopKoin()

    private val received = mutableListOf<NodeData>()
    private val host = object : AnimationListener {
        override fun onEmit(widget: BaseWidget<*>, event: String, action: ActionSet.Action) {}
        override fun onNodeEvent(data: NodeData, callback: AnimationListener.Callback, listener: AnimationListener.Listener) {
            received += data
        }
    }

    @Test
    fun eventWaitsForItsTemplateFromVersionThreeOn() {
        val widget = BaseWidget<android.view.View>(Robolectric.buildActivity(Activity::class.java).setup().get())
        widget.setData(JSONObject())
        // A temp file gives the url param a file URI holding the popup template.
        val file = File.createTempFile("popup", ".json")
        file.writeText("""{"type": "popup", "props": {"title": "Deal"}, "children": [{"type": "onShow", "props": {"delay": "2"}}]}""")
        val interceptor = ChainInterceptor(host)
        interceptor.params = JSONObject().put("url", file.toURI().toString())
        val event = NodeData()
        event.data = JSONObject().put("type", "popup")
        event.widget = widget

        interceptor.version = "2.9"
        interceptor.onNodeEvent(event, widget, widget)
        assertSame(event, received.single())

        // 10 is above 3 only as a number; compared as text, "10" would sort before "2.9".
        interceptor.version = "10"
        interceptor.onNodeEvent(event, widget, widget)
        val deadline = System.currentTimeMillis() + 5000
        while (received.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val loaded = received[1]
        assertEquals("Deal", loaded.data.getString("title"))
        // The template's onShow child becomes the event's child, with its props as data and the
        // same widget.
        assertEquals("2", loaded.child.data.getString("delay"))
        assertSame(widget, loaded.child.widget)
    }
}
