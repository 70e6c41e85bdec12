/*
 * Receives load results for a TopOn native ad and passes each one both to an optional caller
 * listener and to the global TopOnCallbackHolder callback. On success it reads the loaded ad from
 * the shared Ref, renders it into the given ATNativeAdView, prepares it, attaches AdEventListener
 * for impression, click and video events, and records it in NativeAdState.ads. Express ads also
 * get AdDislikeListener, which detaches the view and drops the ad from that list when the close
 * button is clicked.
 */
package nativead

import android.view.View
import android.view.ViewGroup
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import kotlin.jvm.internal.Ref
import logging.AppLogger
import topon.TopOnCallbackHolder

internal class NativeAdLoadListener(
    private val listener: ATNativeNetworkListener?,
    private val adRef: Ref.ObjectRef<ATNative?>,
    private val adView: ATNativeAdView,
    private val mediaView: View?,
    private val state: NativeAdState,
) : ATNativeNetworkListener {

    // 加载失败回调
    override fun onNativeAdLoadFail(p0: AdError?) {
        AppLogger.logger.log("onNativeAdLoadFail, p0: ${p0?.fullErrorInfo}")
        listener?.onNativeAdLoadFail(p0)
        TopOnCallbackHolder.callBack?.onAdLoadFail(AdType.NATIVE, p0)
    }

    // 加载成功的回调
    override fun onNativeAdLoaded() {
        AppLogger.logger.log("onNativeAdLoaded")
        listener?.onNativeAdLoaded()

        // Read at callback time, so adRef.element must already hold the ATNative by then; if it is
        // null, nothing is rendered, but the global callback still fires with null info.
        val nativeAd = adRef.element?.nativeAd
        TopOnCallbackHolder.callBack?.onAdLoaded(AdType.NATIVE, nativeAd?.adInfo)

        nativeAd?.let { nativeAd ->
            if (nativeAd.isNativeExpress) {
                nativeAd.setDislikeCallbackListener(AdDislikeListener(state, nativeAd))
                nativeAd.renderAdContainer(adView, null)
            } else {
                // 自渲染广告的调用方式
                // 检测是否设置了 mediaView，如果没有构造对应 UI 样式，无法完整展示广告内容。
                mediaView?.let {
                    nativeAd.renderAdContainer(adView, it)
                }
            }
            // 调用 prepare 配置视图并进行广告事件监听；需要放在 renderAdContainer 之后
            nativeAd.prepare(adView, ATNativePrepareExInfo())
            nativeAd.setNativeEventListener(AdEventListener(nativeAd))
            // Added last so the state list only holds ads that were rendered, prepared and wired
            // for events.
            state.ads.add(nativeAd)
        }
    }

    class AdDislikeListener(
        private val state: NativeAdState,
        private val ad: NativeAd
    ) : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(view: ATNativeAdView?, info: ATAdInfo?) {
            // The view is detached only when its parent is a ViewGroup; the ad is removed from the
            // state list in either case.
            view?.let {
                (view.parent as? ViewGroup)?.removeView(view)
            }
            state.ads.remove(ad)
        }
    }

    class AdEventListener(private val ad: NativeAd) : ATNativeEventListener {
        override fun onAdVideoEnd(view: ATNativeAdView?) {
            TopOnCallbackHolder.callBack?.onAdVideoEnd(AdType.NATIVE, ad.adInfo, true)
        }

        /**
         * Progress ticks are ignored; only video start and end are forwarded.
         */
        override fun onAdVideoProgress(view: ATNativeAdView?, p1: Int) {}

        override fun onAdImpressed(view: ATNativeAdView?, info: ATAdInfo?) {
            TopOnCallbackHolder.callBack?.onAdImpressed(AdType.NATIVE, info)
        }

        override fun onAdClicked(view: ATNativeAdView?, info: ATAdInfo?) {
            TopOnCallbackHolder.callBack?.onAdClicked(AdType.NATIVE, info)
        }

        override fun onAdVideoStart(view: ATNativeAdView?) {
            TopOnCallbackHolder.callBack?.onAdVideoStart(AdType.NATIVE, ad.adInfo)
        }

    }
}
