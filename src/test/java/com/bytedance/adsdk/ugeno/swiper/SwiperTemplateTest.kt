package com.bytedance.adsdk.ugeno.swiper

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import action.dispatch.ActionSet
import app.animation.AnimationListener
import app.animation.NodeData
import app.animation.TemplateStore
import app.animation.TemplateViewFactory
import app.indicator.DotIndicator
import com.bytedance.adsdk.ugeno.container.BaseWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The README's example: the host's part of showing a template. */
@RunWith(RobolectricTestRunner::class)
class SwiperTemplateTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Two swiper pages, looping every 3000 ms. The badge starts at alpha 0, so the tap's alpha
     * animator (0 to 1 over 300 ms) makes a visible change. ${'$'}{...} keeps the placeholders
     * that show() fills from its data object.
     */
    private val template = """{"type": "flex", "props": {"width": "match_parent", "flexDirection": "column"}, "children": [
      {"type": "swiper", "id": "pages", "props": {"width": "match_parent", "height": "120", "loop": "true", "interval": "3000"},
       "children": [
         {"type": "text", "id": "deal", "props": {"text": "${'$'}{title}"}, "events": [{"on": "tap", "handlers": [
           "emit?name=open&url=${'$'}{url}",
           "global://onAnimation?nodeId=badge&animatorSet={\"duration\":300,\"animators\":[{\"type\":\"alpha\",\"valueFrom\":0,\"valueTo\":1}]}"]}]},
         {"type": "image", "id": "logo", "props": {"src": "local://abc_ic_ab_back_material"}}]},
      {"type": "flex", "props": {"flexDirection": "row", "justifyContent": "space_between"}, "children": [
         {"type": "text", "id": "badge", "props": {"text": "NEW", "alpha": "0"}},
         {"type": "text", "props": {"text": "${'$'}{price}"}}]}]}"""

    /**
     * Records only the url parameter of each emit, or null if an emit carries none.
     */
    private val opened = mutableListOf<String?>()
    private val host = object : AnimationListener {
        override fun onEmit(widget: BaseWidget<*>, event: String, action: ActionSet.Action) {
            opened += action.params["url"]
        }

        override fun onNodeEvent(data: NodeData, callback: AnimationListener.Callback, listener: AnimationListener.Listener) {}
    }

    private fun show(): BaseWidget<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val factory = TemplateViewFactory(activity)
        val root = factory.inflate(TemplateStore.parse(JSONObject(template)),
            JSONObject("""{"title": "Noodles -20%", "url": "https://example.com/deal", "price": "9.9"}"""))
        // The root is set on the factory and attached before the listener is set and before the
        // view joins the activity.
        factory.rootWidget = root
        factory.attachWidget(root)
        root.setEventListener(host)
        activity.setContentView(root.getView())
        shadowOf(Looper.getMainLooper()).idle()
        return root
    }

    /**
     * The DotIndicator is the swiper's second child; each dot's colour is read from its
     * GradientDrawable fill, red for the current page and blue for the others in these assertions.
     */
    private fun dotColours(swiper: SimpleSwiper) =
        (swiper.getChildAt(1) as DotIndicator).dots.map { ((it as View).background as GradientDrawable).color!!.defaultColor }

    @Test
    fun swiperPagesAutoPlayAndTapActionsReachTheHost() {
        val root = show()
        val swiper = root.findById("pages").getView() as SimpleSwiper
        // With looping on, the start index is 1073741823 (Int.MAX_VALUE / 2), leaving room to page
        // either way, and the first dot is the highlighted one.
        assertEquals(1073741823, swiper.currentItem)
        assertEquals(listOf(0xffff0000.toInt(), 0xff0000ff.toInt()), dotColours(swiper))

        // 3100 ms passes the 3000 ms interval once, so the index moves one virtual page on and the
        // highlight moves to the second dot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(1073741824, swiper.currentItem)
        assertEquals(listOf(0xff0000ff.toInt(), 0xffff0000.toInt()), dotColours(swiper))

        val deal = root.findById("deal").getView()
        val time = SystemClock.uptimeMillis()
        deal.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 2f, 2f, 0))
        deal.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 2f, 2f, 0))
        // The 400 ms idle covers the 300 ms alpha animation started by the tap, so the badge ends
        // fully opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("https://example.com/deal"), opened)
        assertEquals(1f, root.findById("badge").getView().alpha)
    }

    @Test
    fun loopIndexIsKeptWhenLoopingStopsAndStarts() {
        val swiper = show().findById("pages").getView() as SimpleSwiper
        // Three pages past the start, with no animation. Turning looping off maps to the real
        // page: (1073741826 - 1073741823) % 2 = 1. Turning it back on maps page 1 to 1073741823 +
        // 1.
        swiper.viewPager.setCurrentItem(1073741823 + 3, false)
        swiper.setLoop(false)
        assertEquals(1, swiper.currentItem)
        swiper.setLoop(true)
        assertEquals(1073741824, swiper.currentItem)
    }
}
