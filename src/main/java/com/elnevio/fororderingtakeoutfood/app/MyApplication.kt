package com.elnevio.fororderingtakeoutfood.app

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import app.data.AnrReporter
import app.data.BlockController
import app.data.LogUploader
import app.data.Logger2
import app.data.StackUtils
import app.data.TaskHub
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
        // the location SDK's reports: its log upload on (1 MB a day at most), the server's rules kept
        // from an earlier run, an ANR of its code in the system's trace, then the uploads of its
        // events and logs (each once an hour at most)
        LogUploader.enabled = true
        LogUploader.maxSizeKb = 1024
        Logger2.getSdkInfo()?.let { if (it !in StackUtils.registered) StackUtils.registered.add(it) }
        TaskHub.executor.execute {
            BlockController.loadRules(this, Logger2.getSdkInfo())
            AnrReporter.reportAnr(this)
            AnrReporter.scheduleHKeyTask(this)
            AnrReporter.scheduleGKeyTask(this)
            LogUploader.UploadTask(this, 3).run()
        }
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
