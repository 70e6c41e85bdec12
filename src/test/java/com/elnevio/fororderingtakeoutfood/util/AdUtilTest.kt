package com.elnevio.fororderingtakeoutfood.util

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import topon.TopOnCallbackHolder

@RunWith(RobolectricTestRunner::class)
class AdUtilTest {

    private val events = mutableListOf<String>()

    @After
    fun tearDown() {
        TopOnCallbackHolder.callBack = null
        stopKoin()
    }

    private fun record() {
        TopOnCallbackHolder.callBack = object : TopOnGlobalCallBack {
            override fun onAdLoaded(type: AdType, info: ATAdInfo?) { events += "loaded $type" }
            override fun onAdLoadFail(type: AdType, error: AdError?) { events += "fail $type" }
            override fun onAdImpressed(type: AdType, info: ATAdInfo?) { events += "shown $type" }
            override fun onAdClose(type: AdType, info: ATAdInfo?) { events += "closed $type" }
            override fun onAdVideoEnd(type: AdType, info: ATAdInfo?, isCompleted: Boolean) { events += "reward $type" }
        }
    }

    private fun closeLatestAd() {
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun interAdLoadsThenShowsOverThePageUntilClosed() {
        record()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdUtil.showInterAd(activity, "inter_ad_order")
        assertEquals(emptyList<String>(), events)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded INTERSTITIAL", "shown INTERSTITIAL"), events)
        closeLatestAd()
        assertEquals("closed INTERSTITIAL", events.last())
    }

    @Test
    fun rewardAdRewardsOnceShown() {
        record()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var rewards = 0
        var failed = false
        AdUtil.showRewardAd(activity, "reward_ad_red_packet", { rewards++ }, { failed = true })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rewards)
        assertFalse(failed)
        closeLatestAd()
        assertEquals(listOf("loaded REWARD", "reward REWARD", "closed REWARD"), events)
    }
}
