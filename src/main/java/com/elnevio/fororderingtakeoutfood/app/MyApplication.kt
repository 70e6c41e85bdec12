package com.elnevio.fororderingtakeoutfood.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import app.di.appModules
import com.elnevio.fororderingtakeoutfood.viewmodel.LogInfoViewModel
import com.welsalia.common.IAhzyParamsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import topon.TopOnCallbackHolder

/**
 * The app process: starts Koin with the Android context and the app's modules.
 */
class MyApplication : Application(), IAhzyParamsProvider {

    /** The last pay result that the coupon purchase page shows (1, 2 or 3). */
    val basePayResultData = MutableLiveData<Int>()

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@MyApplication)
            modules(appModules)
        }
        // the ad events go to the log of the test channel's log page
        TopOnCallbackHolder.callBack = LogInfoViewModel
    }

    override fun isDebug() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The manifest's meta-data CHANNEL. */
    override fun getChannel(): String =
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL") ?: ""

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set
    }
}
