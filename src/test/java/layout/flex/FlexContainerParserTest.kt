/*
 * Inflates a flex row of three fixed-size views through TemplateViewFactory and checks the
 * positions the flex attributes give them, then checks ChildBounds over two of them. The mdpi
 * qualifier keeps the density at 1, so the sizes map one to one onto the asserted pixel positions.
 */
package layout.flex

import android.app.Activity
import android.os.Looper
import app.animation.TemplateStore
import app.animation.TemplateViewFactory
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class FlexContainerParserTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun flexAttributesLayTheRowOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = TemplateViewFactory(activity).inflate(TemplateStore.parse(JSONObject("""{"type": "flex", "props":
            {"width": "300", "height": "100", "flexDirection": "row", "justifyContent": "space_between", "alignItems": "center"},
            "children": [
              {"type": "view", "id": "a", "props": {"width": "50", "height": "20"}},
              {"type": "view", "id": "b", "props": {"width": "50", "height": "40", "order": "0", "margin": "5"}},
              {"type": "view", "id": "c", "props": {"width": "50", "height": "20", "alignSelf": "flex_end"}}]}""")), null)
        activity.setContentView(row.getView(), row.getView().layoutParams)
        shadowOf(Looper.getMainLooper()).idle()

        val a = row.findById("a").getView()
        val b = row.findById("b").getView()
        val c = row.findById("c").getView()
        // b has the lowest order, so it comes first, after its 5 px margin.
        assertEquals(5, b.left)
        // Centring b's 40 px height plus its two 5 px margins in 100 px gives 25, and its top
        // margin makes 30; a centres at 40, and c, aligned to the end, sits at 100 - 20 = 80.
        assertEquals(30, b.top)
        // The widths, with b's margins, take 160 of the 300 px; space_between splits the 140 px
        // left into two 70 px gaps, so a starts at 60 + 70 = 130 and c at 250, ending at 300.
        assertEquals(130, a.left)
        assertEquals(40, a.top)
        assertEquals(250, c.left)
        assertEquals(80, c.top)

        val bounds = ChildBounds()
        bounds.extendBounds(b, 0, 0, 0, 0)
        bounds.extendBounds(c, 0, 0, 0, 0)
        // The minimum corner 0, 25 is b's position less its margin, so the bounds take margins in.
        assertEquals(listOf(0, 25, 300, 100), listOf(bounds.minLeft, bounds.minTop, bounds.maxRight, bounds.maxBottom))
    }
}
