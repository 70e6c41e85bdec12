/*
 * Stand-in for the AnyThink (TopOn) ad SDK: hears the load of a native ad.
 */
package com.anythink.nativead.api

import com.anythink.core.api.AdError

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()

    fun onNativeAdLoadFail(error: AdError?)
}
