/*
 * One Robolectric test inflates a nested template against a data object, attaches it to an
 * activity and checks the widget tree it yields. It covers the flex root's layout params and
 * padding, lookups by id and by tag, and expressions filled from the data. It also checks a
 * child's size and margins in its parent's layout params, a local drawable, and a node of unknown
 * type left out.
 */
package app.animation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.adsdk.ugeno.container.GroupWidget
import layout.flex.FlexLayout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateViewFactoryTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * ${'$'} writes a literal dollar sign in a Kotlin raw string, so the template receives
     * ${ad.title} and ${ad.count} to evaluate.
     */
    private val template = JSONObject("""{"type": "flex", "id": "root", "props": {"width": "match_parent", "padding": "4"},
        "children": [
          {"type": "group", "id": "box", "props": {"width": "100", "height": "40", "margin": "8", "marginLeft": "2",
            "backgroundColor": "#ff0000"},
           "children": [{"type": "text", "id": "title", "tag": "t", "props": {"text": "${'$'}{ad.title} x${'$'}{ad.count}", "textColor": "#00ff00"}}]},
          {"type": "image", "id": "icon", "props": {"src": "local://abc_ic_ab_back_material"}},
          {"type": "unknown", "id": "skipped"}]}""")

    @Test
    fun templateBecomesWidgetTreeWithEvaluatedAttributes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Expected pixel values are scaled by the runtime density, since no qualifier fixes it in
        // this class.
        val density = activity.resources.displayMetrics.density
        val factory = TemplateViewFactory(activity)
        val root = factory.inflate(TemplateStore.parse(template), JSONObject("""{"ad": {"title": "Tea", "count": 2}}"""))
        factory.rootWidget = root
        factory.attachWidget(root)
        activity.setContentView(root.getView())

        val flex = root.getView() as FlexLayout
        // Three children are declared, but the unknown type yields no widget, leaving two.
        assertEquals(2, (root as GroupWidget<*>).children.size)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, flex.layoutParams.width)
        assertEquals((4 * density).toInt(), flex.paddingLeft)

        // Depth-first search reaches the text inside the nested group, by id and by tag.
        val title = root.findById("title")
        assertSame(title, root.findByTag("t"))
        assertSame(title, root.factoryOf(title).findWidgetById("title"))
        val text = title.getView() as TextView
        // Title Tea and count 2 fill the text as "Tea x2".
        assertEquals("Tea x2", text.text.toString())
        assertEquals(0xff00ff00.toInt(), text.currentTextColor)

        // The child's size and margins come from its parent's layout params.
        val box = root.findById("box").getView()
        val params = box.layoutParams as FlexLayout.LayoutParams
        assertEquals((100 * density).toInt(), params.width)
        // marginLeft 2 overrides margin 8 on the left only, while the top keeps 8.
        assertEquals((2 * density).toInt(), params.leftMargin)
        assertEquals((8 * density).toInt(), params.topMargin)
        assertSame(box, text.parent)

        assertNotNull((root.findById("icon").getView() as android.widget.ImageView).drawable)
        // The skipped node is absent from the tree, so the lookup returns null.
        assertNull(root.findById("skipped"))
        assertEquals(View.VISIBLE, box.visibility)
    }
}
