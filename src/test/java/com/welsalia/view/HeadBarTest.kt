/*
 * Builds a HeadBar from a Robolectric attribute set and checks the title text, the title colour,
 * the hidden right area, and that the back area finishes the activity. The attributes come from
 * the app's R, imported as AppR, while the view ids come from this package's R.
 */
package com.welsalia.view

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.elnevio.fororderingtakeoutfood.R as AppR

@RunWith(RobolectricTestRunner::class)
class HeadBarTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTitleFromAttributesAndBackFinishesActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(AppR.attr.head_title, "黄历")
            .addAttribute(AppR.attr.title_color, "#FF0000")
            .build()
        val bar = HeadBar(activity, attrs)
        activity.setContentView(bar)

        val title = bar.findViewById<TextView>(R.id.tv_title)
        assertEquals("黄历", title.text.toString())
        // "#FF0000" is read as opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), title.currentTextColor)
        // None of the right area's attributes are given, so that area must be GONE.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.ll_right).visibility)

        bar.findViewById<View>(R.id.fl_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
