/*
 * Stand-in for the AnyThink (TopOn) ad SDK: a rewarded video ad (see PlaceholderAd). The
 * placeholder video has no length: showing it plays it to its end, which earns the reward.
 */
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.PlaceholderAd

class ATRewardVideoAd(context: Context, private val placementId: String) {

    private var listener: ATRewardVideoListener? = null
    private var loaded: ATAdInfo? = null

    fun setAdListener(listener: ATRewardVideoListener?) {
        this.listener = listener
    }

    fun load() = PlaceholderAd.load(placementId, "reward", null) { info, error ->
        loaded = info
        if (info != null) listener?.onRewardedVideoAdLoaded() else listener?.onRewardedVideoAdFailed(error!!)
    }

    fun isAdReady() = loaded != null

    fun show(activity: Activity, scenario: String?) {
        val info = loaded ?: return
        loaded = null
        PlaceholderAd.showDialog(activity) { listener?.onRewardedVideoAdClosed(info) }
        listener?.onRewardedVideoAdPlayStart(info)
        listener?.onReward(info)
    }
}
