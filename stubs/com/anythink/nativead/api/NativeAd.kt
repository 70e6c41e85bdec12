/*
 * Stand-in for the AnyThink (TopOn) ad SDK: a loaded native ad, an express (template) one: its
 * placeholder renders with a "×" close button; it is impressed on the main looper after prepare.
 */
package com.anythink.nativead.api

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.PlaceholderAd

class NativeAd internal constructor(val adInfo: ATAdInfo) {

    /**
     * isNativeExpress is fixed at true in this stub. In the AnyThink SDK it depends on the ad that
     * filled the placement.
     */
    val isNativeExpress = true
    private var dislikeListener: ATNativeDislikeListener? = null
    private var eventListener: ATNativeEventListener? = null

    fun setDislikeCallbackListener(listener: ATNativeDislikeListener?) {
        dislikeListener = listener
    }

    fun setNativeEventListener(listener: ATNativeEventListener?) {
        eventListener = listener
    }

    fun renderAdContainer(view: ATNativeAdView, selfRenderView: View?) {
        view.removeAllViews()
        view.addView(selfRenderView ?: PlaceholderAd.view(view.context))
        view.addView(TextView(view.context).apply {
            text = "×"
            setTextColor(android.graphics.Color.WHITE)
            setPadding(24, 8, 24, 8)
            setOnClickListener { dislikeListener?.onAdCloseButtonClick(view, adInfo) }
        }, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.END))
    }

    fun prepare(view: ATNativeAdView, info: ATNativePrepareExInfo?) {
        view.getChildAt(0)?.setOnClickListener { eventListener?.onAdClicked(view, adInfo) }
        Handler(Looper.getMainLooper()).post { eventListener?.onAdImpressed(view, adInfo) }
    }

    fun destory() {
        eventListener = null
        dislikeListener = null
    }
}
