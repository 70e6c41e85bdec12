/*
 * Builds a splash ad for one placement and ties it to a lifecycle owner. The constructor registers
 * an observer holding this loader, creates the ad with a listener that forwards to the caller's
 * callback, adds an ad-source status listener, enters the ad scenario and sets isLoading. The
 * companion preloads an ad without any listener.
 */
package app.splash

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.welsalia.topon.module.splash.SplashAdHelperObserver
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashSkipInfo

/**
 * 封装 ATSplashAd 的创建，并向生命周期注册观察者
 */
class SplashAdLoader(
    val mActivity: Activity,
    val mLifecycleOwner: LifecycleOwner,
    mPlacementId: String,
    timeout: Int,
    callback: TopOnSplashAdActivity.SplashCallback,
    val skipInfo: ATSplashSkipInfo?
) {
    val splashAd: ATSplashAd

    var isLoading = false

    var isPaused = false

    var adContainer: ViewGroup? = null

    init {
        mLifecycleOwner.lifecycle.addObserver(SplashAdHelperObserver(this))

        val listener = SplashAdListener(this, callback)
        // The listener holds this loader and the callback, so ad events reach both.
        splashAd = ATSplashAd(mActivity, mPlacementId, listener, timeout)

        // 广告源状态监听
        splashAd.setAdSourceStatusListener(AdSourceStatusListener())

        ATSplashAd.entryAdScenario(mPlacementId, null)
        // This is set last, after the ad exists, and nothing here resets it.
        isLoading = true
    }

    // ========== 预加载 ==========

    companion object SplashPreloader {
        fun preload(activity: Activity, placementId: String) {
            // Unlike the constructor, this calls loadAd at once and uses a fixed 10000 timeout.
            ATSplashAd(activity, placementId, null, 10000).loadAd()
        }
    }
}
