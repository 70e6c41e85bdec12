/*
 * Tests CarouselComponent, which shows items in a RecyclerView, each bound from the child template
 * whose id hash matches the item's type. The first test lays out ten cards in a 300 by 200 px
 * window and checks binding and the first shown callback. It then scrolls and waits for exposure
 * callbacks. The second test checks that a child without an id is kept but not registered as a
 * template.
 */
package app.carousel

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
class CarouselComponentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun itemsAreBoundFromTheirTemplateAndExposedWhenScrollingStops() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = TemplateViewFactory(activity).inflate(TemplateStore.parse(JSONObject(
            """{"type": "text", "id": "card", "props": {"text": "${'$'}{name}", "height": "60", "width": "match_parent"}}""")), null)
        val carousel = CarouselComponent(activity)
        carousel.addChild(card)
        // The type is "card".hashCode(), the key of the child inflated with id card, so every item
        // uses that template and binds its own name.
        carousel.items = (0 until 10).map { TemplateItem("card".hashCode(), JSONObject().put("name", "item$it")) }
        // A sorted set collapses repeated exposures of the same index.
        val exposed = sortedSetOf<Int>()
        val shown = mutableListOf<String>()
        carousel.listener = object : CarouselComponent.CarouselListener {
            override fun onItemExposed(i: Int, view: View?, templateItem: TemplateItem) {
                exposed += i
            }

            override fun onReady() {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {}
            override fun onScrolled(i: Int, i2: Int) {}
        }
        carousel.visibilityListener = object : ItemVisibilityListener {
            override fun onItemHidden(widget: BaseWidget<View>) {}
            override fun onItemShown(widget: BaseWidget<View>) {
                shown += (widget.getView() as TextView).text.toString()
            }
        }
        carousel.applyAttributes()
        activity.setContentView(carousel.getView(), ViewGroup.LayoutParams(300, 200))
        shadowOf(Looper.getMainLooper()).idle()

        val list = carousel.getView() as RecyclerView
        assertEquals("item0", (list.getChildAt(0) as TextView).text.toString())
        assertEquals("item1", (list.getChildAt(1) as TextView).text.toString())
        // item1 is laid out too, yet only item0 counts as shown after the first layout.
        assertEquals(listOf("item0"), shown)

        list.smoothScrollBy(0, 150)
        // Two seconds let the smooth scroll end, since exposure is reported once scrolling stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Passing the collection as the message shows what was exposed when the check fails.
        assertTrue(exposed.toString(), exposed.containsAll(listOf(0, 1, 2, 3)))
        assertTrue(shown.toString(), shown.size > 1)
    }

    @Test
    fun childWithoutAnIdIsAddedThroughTheParamsOverload() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = TemplateViewFactory(activity).inflate(TemplateStore.parse(JSONObject("""{"type": "text"}""")), null)
        val carousel = CarouselComponent(activity)
        carousel.addChildWithParams(card, ViewGroup.LayoutParams(10, 10))
        assertEquals(listOf(card), carousel.children)
        // Without an id there is no key, so the template map stays empty while the child is still
        // kept.
        assertTrue(carousel.templatesById.isEmpty())
    }
}
