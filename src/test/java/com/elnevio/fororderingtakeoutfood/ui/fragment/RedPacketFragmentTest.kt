/*
 * Runs the red packet tab of MainActivity and the WebFragment that tab opens. The first test
 * selects tab "3" before building the activity, dismisses the interstitial, checks the native ad
 * and follows a click to a FragmentContainerActivity hosting WebFragment. The second test builds
 * that container directly and checks which links openOutside claims and which ones it starts.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.anythink.nativead.api.ATNativeAdView
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.constant.IntentConstants
import com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity
import com.welsalia.base.util.FragmentContainerActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RedPacketFragmentTest {

    @After
    fun tearDown() {
        // selectedTab is static and the first test sets it to "3", so it goes back to "0" for the
        // tests that follow.
        MainActivity.selectedTab = "0"
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theTabShowsItsAdsAndARewardedVideoOpensTheRedPacketsPage() {
        MainActivity.selectedTab = "3"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val page = activity.supportFragmentManager.findFragmentByTag("tab3") as RedPacketFragment
        // the interstitial over the tab, the native ad in it
        val inter = ShadowDialog.getLatestDialog()
        assertTrue(inter.isShowing)
        inter.dismiss()
        assertEquals(2, page.requireView().findViewById<ATNativeAdView>(R.id.ad_red_packet).childCount)

        (page.binding.root as ViewGroup).getChildAt(2).performClick()
        idle()
        // The click on the root's third child must start the web container with the jump flag set;
        // the child is picked by position, so reordering that layout breaks this step.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, web.component!!.className)
        assertEquals(WebFragment::class.java.name, web.getStringExtra(FragmentContainerActivity.FRAGMENT))
        assertEquals("https://h5.waimai.meituan.com/", web.getStringExtra(IntentConstants.INTENT_URL))
        assertTrue(web.getBooleanExtra(IntentConstants.INTENT_IS_JUMP, false))
    }

    @Test
    fun theWebPageLoadsTheUrlAndJumpsOutOnlyWhenAllowed() {
        val intent = Intent().putExtra(FragmentContainerActivity.FRAGMENT, WebFragment::class.java.name)
            .putExtra(IntentConstants.INTENT_URL, "https://h5.ele.me/")
            .putExtra(IntentConstants.INTENT_IS_JUMP, true)
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        idle()
        val web = activity.supportFragmentManager.fragments[0] as WebFragment
        assertEquals("https://h5.ele.me/", shadowOf(web.binding.webview).lastLoadedUrl)

        // An https page link returns false and starts nothing, while a custom scheme returns true
        // and, with the flag true, is launched with its Uri as the intent data.
        assertFalse(web.openOutside("https://h5.ele.me/next", true))
        assertTrue(web.openOutside("eleme://home", true))
        assertEquals(Uri.parse("eleme://home"), shadowOf(activity).nextStartedActivity.data)
        // With the flag false the link is still claimed but nothing starts; the queue is empty
        // because the earlier nextStartedActivity call consumed the previous intent.
        assertTrue(web.openOutside("eleme://home", false))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
