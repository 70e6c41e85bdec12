/*
 * Stand-in for the AnyThink (TopOn) ad SDK: loads native ads of a placement (see PlaceholderAd).
 */
package com.anythink.nativead.api

import android.content.Context
import com.anythink.core.api.PlaceholderAd

class ATNative(context: Context, private val placementId: String, private val listener: ATNativeNetworkListener?) {

    private var loaded: NativeAd? = null

    fun makeAdRequest() = PlaceholderAd.load(placementId, "native", null) { info, error ->
        loaded = info?.let { NativeAd(it) }
        if (info != null) listener?.onNativeAdLoaded() else listener?.onNativeAdLoadFail(error)
    }

    /** The loaded ad, taken once (null when none is loaded). */
    val nativeAd: NativeAd?
        get() = loaded.also { loaded = null }
}
