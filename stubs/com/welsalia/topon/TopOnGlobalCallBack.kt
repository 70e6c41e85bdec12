/*
 * Stand-in for the maker's TopOn ad module (com.welsalia.topon): hears every ad event of the app
 * (set in topon.TopOnCallbackHolder.callBack). Each event has a default that does nothing.
 */
package com.welsalia.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface TopOnGlobalCallBack {
    enum class AdType { SPLASH, NATIVE, INTERSTITIAL, REWARD }

    fun onAdLoaded(type: AdType, info: ATAdInfo?) {}

    fun onAdLoadFail(type: AdType, error: AdError?) {}

    fun onAdImpressed(type: AdType, info: ATAdInfo?) {}

    fun onAdClicked(type: AdType, info: ATAdInfo?) {}

    fun onAdClose(type: AdType, info: ATAdInfo?) {}

    fun onAdVideoStart(type: AdType, info: ATAdInfo?) {}

    fun onAdVideoEnd(type: AdType, info: ATAdInfo?, isCompleted: Boolean) {}
}
