/*
 * Stand-in for the AnyThink (TopOn) ad SDK: hears a rewarded video ad.
 */
package com.anythink.rewardvideo.api

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATRewardVideoListener {
    fun onRewardedVideoAdLoaded()

    fun onRewardedVideoAdFailed(error: AdError)

    fun onRewardedVideoAdPlayStart(info: ATAdInfo)

    fun onReward(info: ATAdInfo)

    fun onRewardedVideoAdClosed(info: ATAdInfo)
}
