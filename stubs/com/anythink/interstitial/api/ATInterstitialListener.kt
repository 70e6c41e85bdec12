/*
 * Stand-in for the AnyThink (TopOn) ad SDK: hears an interstitial ad.
 */
package com.anythink.interstitial.api

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATInterstitialListener {
    fun onInterstitialAdLoaded()

    fun onInterstitialAdLoadFail(error: AdError)

    fun onInterstitialAdShow(info: ATAdInfo)

    fun onInterstitialAdClose(info: ATAdInfo)
}
