/*
 * Keeps one process-wide list of up to 500 entries in the companion, which, as the ad callback,
 * turns each ad event into an entry tagged with its ad type name; each view model copies the list
 * once when built.
 */
package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.elnevio.fororderingtakeoutfood.model.LogInfoEntity
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnGlobalCallBack.AdType

/** The log page of the test channel: the app's log, newest first. */
class LogInfoViewModel(app: Application) : MYBaseViewModel(app) {

    /**
     * A snapshot: entries recorded after this view model is built do not appear until a new one is
     * made.
     */
    val logs = MutableLiveData(entries().asReversed())

    /**
     * The app's log (the last 500 entries): the ad events, as the app's TopOnCallbackHolder.callBack.
     */
    companion object : TopOnGlobalCallBack {
        private val entries = ArrayList<LogInfoEntity>()

        // Locked on the companion, like entries(), so writes from any thread never meet a copy
        // being taken mid-change.
        @Synchronized
        fun record(tag: String, info: String) {
            entries += LogInfoEntity(System.currentTimeMillis(), tag, info)
            // Entries are added one at a time, so dropping the oldest keeps the size at 500; for
            // example, entry 501 removes entry 1.
            if (entries.size > 500) entries.removeAt(0)
        }

        @Synchronized
        fun entries(): List<LogInfoEntity> = entries.toList()

        override fun onAdLoaded(type: AdType, info: ATAdInfo?) = record(type.name, "loaded ${info ?: ""}")

        override fun onAdLoadFail(type: AdType, error: AdError?) = record(type.name, "load failed: ${error?.fullErrorInfo}")

        override fun onAdImpressed(type: AdType, info: ATAdInfo?) = record(type.name, "shown $info")

        override fun onAdClicked(type: AdType, info: ATAdInfo?) = record(type.name, "clicked $info")

        override fun onAdClose(type: AdType, info: ATAdInfo?) = record(type.name, "closed $info")

        override fun onAdVideoStart(type: AdType, info: ATAdInfo?) = record(type.name, "video start $info")

        override fun onAdVideoEnd(type: AdType, info: ATAdInfo?, isCompleted: Boolean) =
            record(type.name, "video end $info, completed: $isCompleted")
    }
}
