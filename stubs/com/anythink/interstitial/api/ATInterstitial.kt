/*
 * Stand-in for the AnyThink (TopOn) ad SDK: an interstitial ad (see PlaceholderAd: a placeholder
 * ad for any placement id, a load failure for an empty one).
 */
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.PlaceholderAd

class ATInterstitial(context: Context, private val placementId: String) {

    private var listener: ATInterstitialListener? = null
    private var loaded: ATAdInfo? = null

    fun setAdListener(listener: ATInterstitialListener?) {
        this.listener = listener
    }

    fun load() = PlaceholderAd.load(placementId, "interstitial", null) { info, error ->
        loaded = info
        if (info != null) listener?.onInterstitialAdLoaded() else listener?.onInterstitialAdLoadFail(error!!)
    }

    fun isAdReady() = loaded != null

    /** Shows the loaded ad once; scenario is the place of the app that shows it. */
    fun show(activity: Activity, scenario: String?) {
        val info = loaded ?: return
        loaded = null
        PlaceholderAd.showDialog(activity) { listener?.onInterstitialAdClose(info) }
        listener?.onInterstitialAdShow(info)
    }
}
