/*
 * Checks that the launcher intent opens MainActivity with its data-bound layout, and that the
 * bottom tab row, the layout root's second child, keeps exactly one selected tab that follows
 * clicks. MainActivity.selectedTab is static, so setUp puts it back to "0" before each test;
 * otherwise a click in one test would change the tab the next test starts on.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.databinding.ActivityMainBinding
import com.elnevio.fororderingtakeoutfood.databinding.ActivityMainBindingImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        MainActivity.selectedTab = "0"
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Indexes of the selected tab children; a one-element list means exactly one tab is selected.
     */
    private fun selectedTabs(tabs: ViewGroup) = (0 until tabs.childCount).filter { tabs.getChildAt(it).isSelected }

    @Test
    fun launcherShowsActivityMainThroughItsBinding() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // getBinding returns the binding attached to the activity's layout root; its page variable
        // is the activity itself.
        val binding = DataBindingUtil.getBinding<ActivityMainBinding>(root)
        assertTrue(binding is ActivityMainBindingImpl)
        assertSame(activity, binding!!.page)
        assertNotNull(root.findViewById(R.id.fl_container))
        // The tab row is the root's second child, and its first tab is labelled 日历 and starts
        // selected because selectedTab is "0".
        val tabs = (root as ViewGroup).getChildAt(1) as ViewGroup
        assertEquals("日历", (tabs.getChildAt(0) as TextView).text)
        assertEquals(listOf(0), selectedTabs(tabs))
    }

    @Test
    fun aTabClickSelectsThatTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(1) as ViewGroup
        // Clicking the fourth tab, index 3, writes "3" to selectedTab and moves the selection to
        // that tab alone.
        tabs.getChildAt(3).performClick()
        idle()
        assertEquals("3", MainActivity.selectedTab)
        assertEquals(listOf(3), selectedTabs(tabs))
    }
}
