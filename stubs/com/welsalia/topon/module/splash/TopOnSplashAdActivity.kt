/*
 * Stand-in for the maker's TopOn ad module: the splash ad page. It loads the splash ad of the
 * placement in the extra PLACEMENT_ID through app.splash.SplashAdLoader and closes when the ad
 * ends or none comes (SplashCallback).
 */
package com.welsalia.topon.module.splash

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.splash.SplashAdLoader

open class TopOnSplashAdActivity : AppCompatActivity() {

    /** Hears the end of the splash: the ad was closed, failed or timed out. */
    interface SplashCallback {
        fun onSplashEnd()
    }

    lateinit var loader: SplashAdLoader
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        loader = SplashAdLoader(this, this, intent.getStringExtra(PLACEMENT_ID).orEmpty(), 5000, callback, null)
        loader.adContainer = container
        loader.splashAd.loadAd()
    }

    private val callback = object : SplashCallback {
        override fun onSplashEnd() = finish()
    }

    companion object {
        const val PLACEMENT_ID = "placement_id"
    }
}
