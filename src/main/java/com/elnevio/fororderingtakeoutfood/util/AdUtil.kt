/*
 * Builds a new ad object on each call, sets its listener, then starts the load; the ad is shown
 * from the loaded callback, so showing waits for loading. The shared callback is read at each
 * event and skipped while it is null. The rewarded form also passes the reward and a load failure
 * to the caller's lambdas.
 */
package com.elnevio.fororderingtakeoutfood.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.elnevio.fororderingtakeoutfood.constant.AdConstants
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import topon.TopOnCallbackHolder

/**
 * The app's interstitial and rewarded ads. Each call loads the ad of its unit and shows it over
 * the page once loaded; the place (AdConstants, e.g. "inter_ad_order") is the ad's scenario.
 * Every event also goes to TopOnCallbackHolder.callBack.
 */
object AdUtil {

    /**
     * requireActivity throws while the fragment has no activity, so call this only while the
     * fragment is attached.
     */
    fun showInterAd(fragment: Fragment, place: String) = showInterAd(fragment.requireActivity(), place)

    fun showInterAd(activity: Activity, place: String) {
        val ad = ATInterstitial(activity, AdConstants.AdId.inter)
        ad.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                TopOnCallbackHolder.callBack?.onAdLoaded(AdType.INTERSTITIAL, null)
                // Loading ends later, when the activity may already be finishing; the show is then
                // skipped and the loaded ad goes unused.
                if (!activity.isFinishing) ad.show(activity, place)
            }

            override fun onInterstitialAdLoadFail(error: AdError) {
                // Only reported: the caller learns nothing of a failed interstitial load.
                TopOnCallbackHolder.callBack?.onAdLoadFail(AdType.INTERSTITIAL, error)
            }

            override fun onInterstitialAdShow(info: ATAdInfo) {
                TopOnCallbackHolder.callBack?.onAdImpressed(AdType.INTERSTITIAL, info)
            }

            override fun onInterstitialAdClose(info: ATAdInfo) {
                TopOnCallbackHolder.callBack?.onAdClose(AdType.INTERSTITIAL, info)
            }
        })
        ad.load()
    }

    /**
     * Shows a rewarded video; onReward runs once the video has earned its reward, onFail when no
     * ad could be loaded.
     */
    fun showRewardAd(activity: Activity, place: String, onReward: () -> Unit, onFail: (AdError) -> Unit) {
        val ad = ATRewardVideoAd(activity, AdConstants.AdId.reward)
        ad.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                TopOnCallbackHolder.callBack?.onAdLoaded(AdType.REWARD, null)
                // Same check as for the interstitial; when it skips the show, neither onReward nor
                // onFail runs.
                if (!activity.isFinishing) ad.show(activity, place)
            }

            override fun onRewardedVideoAdFailed(error: AdError) {
                TopOnCallbackHolder.callBack?.onAdLoadFail(AdType.REWARD, error)
                // onFail runs after the global report, and only from this load-failure event.
                onFail(error)
            }

            override fun onRewardedVideoAdPlayStart(info: ATAdInfo) {
                TopOnCallbackHolder.callBack?.onAdVideoStart(AdType.REWARD, info)
            }

            override fun onReward(info: ATAdInfo) {
                TopOnCallbackHolder.callBack?.onAdVideoEnd(AdType.REWARD, info, true)
                // Runs after the global report with completed true, from the reward event rather
                // than from the close event.
                onReward()
            }

            override fun onRewardedVideoAdClosed(info: ATAdInfo) {
                TopOnCallbackHolder.callBack?.onAdClose(AdType.REWARD, info)
            }
        })
        ad.load()
    }
}
