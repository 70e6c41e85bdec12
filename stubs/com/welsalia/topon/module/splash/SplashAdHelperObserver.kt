/*
 * Stand-in for the maker's TopOn ad module: follows the splash page's lifecycle for its
 * SplashAdLoader. While the page is paused a loaded ad waits; on resume it is shown; on destroy
 * the ad is released.
 */
package com.welsalia.topon.module.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.splash.SplashAdLoader

class SplashAdHelperObserver(private val loader: SplashAdLoader) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only a resume after a pause can find an ad waiting (the loader registers this
            // observer before its ad exists, and a late registration replays ON_RESUME).
            Lifecycle.Event.ON_RESUME -> if (loader.isPaused) {
                loader.isPaused = false
                if (!loader.isLoading && loader.splashAd.isAdReady()) {
                    loader.splashAd.show(loader.mActivity, loader.adContainer)
                }
            }
            Lifecycle.Event.ON_PAUSE -> loader.isPaused = true
            Lifecycle.Event.ON_DESTROY -> loader.splashAd.onDestory()
            else -> {}
        }
    }
}
