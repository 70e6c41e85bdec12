/*
 * Stand-in for the maker's TopOn ad module: loads a native ad of a placement into an
 * ATNativeAdView of a page (nativead.NativeAdLoadListener renders it; NativeAdState keeps the
 * page's ads until the page is destroyed).
 */
package com.welsalia.topon.module.nativee

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import kotlin.jvm.internal.Ref
import nativead.NativeAdLoadListener
import nativead.NativeAdState

object NativeAdHelper2 {

    internal val states = HashMap<Activity, NativeAdState>()

    @JvmStatic
    @JvmOverloads
    fun loadAd(
        activity: FragmentActivity, placementId: String, adView: ATNativeAdView,
        mediaView: View? = null, listener: ATNativeNetworkListener? = null,
    ) {
        val state = states.getOrPut(activity) { NativeAdState(activity) }
        val ad = Ref.ObjectRef<ATNative?>()
        ad.element = ATNative(activity, placementId, NativeAdLoadListener(listener, ad, adView, mediaView, state))
        ad.element!!.makeAdRequest()
    }
}
