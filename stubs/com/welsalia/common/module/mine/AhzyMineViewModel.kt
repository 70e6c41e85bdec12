/*
 * Stand-in for the maker's common library (com.welsalia.common): the mine page's view model. The
 * signed-in user comes from AhzyAccountHelper; whether there is a new version, from the update
 * service (the app server's latest version, compared with the app's own).
 */
package com.welsalia.common.module.mine

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.common.data.MineApi
import com.welsalia.common.data.bean.User

open class AhzyMineViewModel(app: Application) : BaseViewModel(app) {

    val user = MutableLiveData<User>()
    val isLogin = MutableLiveData(false)
    /** Whether the server has a newer version than the app's (null until it answered). */
    val hasNewVersion = MutableLiveData<Boolean>()
    /** The address that "contact us" copies (the app sets it). */
    val contactEmail = MutableLiveData<String?>()

    /** Reads the signed-in user again (after a login or logout). */
    fun refreshUser() {
        user.value = AhzyAccountHelper.getUser(getApplication())
        isLogin.value = user.value != null
    }

    /** Asks the update service for the latest version; a failed request is told in a toast. */
    fun checkVersion() {
        val app = getApplication<Application>()
        val own = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        execute { MineApi.get().latestVersion().getValue("version") }
            .onSuccess { hasNewVersion.value = isNewer(it, own) }
            .onError { Toast.makeText(app, "检查更新失败", Toast.LENGTH_SHORT).show() }
    }

    /** Compares versions numerically by their dot-separated parts ("1.10" is newer than "1.9"). */
    private fun isNewer(version: String, than: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = than.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
