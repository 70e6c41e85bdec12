package app.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import topon.TopOnCallbackHolder

/**
 * The splash ad's events for its loader: a loaded ad shows at once unless the page is paused
 * (SplashAdHelperObserver shows it on resume); no ad, or the ad's end, ends the splash.
 */
class SplashAdListener(
    private val loader: SplashAdLoader,
    private val callback: TopOnSplashAdActivity.SplashCallback,
) : ATSplashAdListener {

    override fun onAdLoaded(isTimeout: Boolean) {
        loader.isLoading = false
        TopOnCallbackHolder.callBack?.onAdLoaded(AdType.SPLASH, null)
        if (!isTimeout && !loader.isPaused) {
            loader.splashAd.show(loader.mActivity, loader.adContainer)
        }
    }

    override fun onNoAdError(error: AdError?) {
        loader.isLoading = false
        TopOnCallbackHolder.callBack?.onAdLoadFail(AdType.SPLASH, error)
        callback.onSplashEnd()
    }

    override fun onAdShow(info: ATAdInfo?) {
        TopOnCallbackHolder.callBack?.onAdImpressed(AdType.SPLASH, info)
    }

    override fun onAdClick(info: ATAdInfo?) {
        TopOnCallbackHolder.callBack?.onAdClicked(AdType.SPLASH, info)
    }

    override fun onAdDismiss(info: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        TopOnCallbackHolder.callBack?.onAdClose(AdType.SPLASH, info)
        callback.onSplashEnd()
    }
}
