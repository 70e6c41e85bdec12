/*
 * Follows the first-start flow. MainActivity starts LeadActivity while LeadViewModel.isFirst is
 * true; a click on the lead page's third root child finishes that page and clears the flag. The
 * next MainActivity start then opens the splash ad activity with a placement id extra.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.view.ViewGroup
import com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeadActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFirstStartShowsTheLeadPageOnceThenTheSplashAd() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(LeadViewModel.isFirst(first))
        // nextStartedActivity takes the intent that MainActivity started during setup, and the
        // lead page is built from that same intent.
        val lead = shadowOf(first).nextStartedActivity
        assertEquals(LeadActivity::class.java.name, lead.component!!.className)

        val page = Robolectric.buildActivity(LeadActivity::class.java, lead).setup().get()
        (page.binding.root as ViewGroup).getChildAt(2).performClick()
        // The click on the root's third child both finishes the page and stores the not-first
        // state that isFirst reads afterwards.
        assertTrue(page.isFinishing)
        assertFalse(LeadViewModel.isFirst(page))

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = shadowOf(next).nextStartedActivity
        assertEquals(TopOnSplashAdActivity::class.java.name, splash.component!!.className)
        assertEquals("YOUR_SPLASH_AD_ID", splash.getStringExtra(TopOnSplashAdActivity.PLACEMENT_ID))
    }
}
