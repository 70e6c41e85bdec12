/*
 * Checks that the log screen lists entries recorded directly and ad events passed through
 * TopOnCallbackHolder's callback, newest first, with each row shown as tag: message.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.elnevio.fororderingtakeoutfood.viewmodel.LogInfoViewModel
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import topon.TopOnCallbackHolder

@RunWith(RobolectricTestRunner::class)
class LogInfoActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLogListsTheAppsAdEventsNewestFirst() {
        // The holder's callback is already non-null in this test, so the application start has
        // installed one; a NATIVE click becomes an entry tagged NATIVE whose message includes the
        // ATAdInfo's text form.
        LogInfoViewModel.record("TEST", "first")
        // the app hands its ad events to the log
        TopOnCallbackHolder.callBack!!.onAdClicked(AdType.NATIVE, ATAdInfo("p1", "native"))
        val activity = Robolectric.buildActivity(LogInfoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.binding.rvLog
        // Measuring and laying out by hand gives the RecyclerView a 1000x2000 area, so it creates
        // the rows the test reads.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // A row's tag is the second child of its first child group, and its message is the row's
        // second child.
        fun row(i: Int) = (list.getChildAt(i) as ViewGroup).let {
            ((it.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text.toString() + ": " + (it.getChildAt(1) as TextView).text
        }
        assertEquals("NATIVE: clicked ATAdInfo(placementId=p1, format=native)", row(0))
        assertEquals("TEST: first", row(1))
    }
}
