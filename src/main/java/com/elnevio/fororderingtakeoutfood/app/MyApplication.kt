package com.elnevio.fororderingtakeoutfood.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app process: starts Koin with the Android context and the app's modules.
 */
class MyApplication : Application() {

    /** The last pay result that the coupon purchase page shows (1, 2 or 3). */
    val basePayResultData = MutableLiveData<Int>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@MyApplication)
            modules(appModules)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set
    }
}
