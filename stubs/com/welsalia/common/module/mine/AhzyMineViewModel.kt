/*
 * Stand-in for the maker's common library (com.welsalia.common): the mine page's view model. The
 * signed-in user comes from AhzyAccountHelper; the update service is not rebuilt, so there is
 * never a new version.
 */
package com.welsalia.common.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.common.data.bean.User

open class AhzyMineViewModel(app: Application) : BaseViewModel(app) {

    val user = MutableLiveData<User>()
    val isLogin = MutableLiveData(false)
    val hasNewVersion = MutableLiveData(false)
    /** The address that "contact us" copies (the app sets it). */
    val contactEmail = MutableLiveData<String?>()

    /** Reads the signed-in user again (after a login or logout). */
    fun refreshUser() {
        user.value = AhzyAccountHelper.getUser(getApplication())
        isLogin.value = user.value != null
    }
}
