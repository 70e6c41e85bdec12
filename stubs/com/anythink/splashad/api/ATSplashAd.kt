/*
 * Stand-in for the AnyThink (TopOn) ad SDK: a splash ad (see PlaceholderAd). The placeholder
 * fills the container with a "跳过" (skip) button and ends by itself after 3 s.
 */
package com.anythink.splashad.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.PlaceholderAd

/**
 * This stub ignores timeout, so onAdLoaded only ever gets false. The AnyThink SDK passes true when
 * the ad loads after the timeout.
 */
class ATSplashAd(
    context: Context,
    private val placementId: String,
    private val listener: ATSplashAdListener?,
    timeout: Int,
) {
    private var sourceListener: ATAdSourceStatusListener? = null
    private var loaded: ATAdInfo? = null
    private var shown = false

    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) {
        sourceListener = listener
    }

    fun loadAd() = PlaceholderAd.load(placementId, "splash", sourceListener) { info, error ->
        loaded = info
        if (info != null) listener?.onAdLoaded(false) else listener?.onNoAdError(error)
    }

    fun isAdReady() = loaded != null && !shown

    fun show(activity: Activity, container: ViewGroup?) {
        val info = loaded
        if (info == null || shown || container == null) return
        shown = true
        val frame = FrameLayout(activity)
        val end = { type: Int ->
            if (frame.parent != null) {
                container.removeView(frame)
                listener?.onAdDismiss(info, ATSplashAdExtraInfo(type))
            }
        }
        frame.addView(PlaceholderAd.view(activity).apply { setOnClickListener { listener?.onAdClick(info) } },
            FrameLayout.LayoutParams(-1, -1))
        frame.addView(TextView(activity).apply {
            text = "跳过"
            setPadding(32, 32, 32, 32)
            setOnClickListener { end(ATSplashAdExtraInfo.DISMISS_TYPE_SKIP) }
        })
        container.addView(frame, ViewGroup.LayoutParams(-1, -1))
        Handler(Looper.getMainLooper()).postDelayed({ end(ATSplashAdExtraInfo.DISMISS_TYPE_TIMEOVER) }, 3000)
        listener?.onAdShow(info)
    }

    fun onDestory() {
        loaded = null
    }

    /**
     * entryAdScenario has an empty body in this stub and records nothing. In the AnyThink SDK it
     * records that the scenario was reached.
     */
    companion object {
        /** Records that the app reached the place (scenario) where it may show the ad. */
        @JvmStatic
        fun entryAdScenario(placementId: String, scenario: String?) {
        }
    }
}
