/*
 * Stand-in for the WeChat sign-in (WeChat's SDK and the maker's login server are not to be had):
 * a login answers "not signed in" (code -2, as when the user backs out of WeChat) unless a test's
 * own call to signInNextForTest names a user; then the next login only succeeds, as that user.
 */
package com.welsalia.wechatloginpay

import android.app.Activity
import app.service.WechatLoginProvider
import com.welsalia.common.WechatLoginHelper
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

object WechatSignIn : WechatLoginProvider {

    private var next: WxUserInfoBean? = null

    @JvmStatic
    @Synchronized
    fun signInNextForTest(nickname: String) {
        next = WxUserInfoBean("openid-$nickname", nickname, null)
    }

    /** Answers through the callback at once; the result is whether the user signed in. */
    override suspend fun loginWithWechat(
        activity: Activity, wxAppId: String, timeoutSeconds: Float, token: String, callback: WechatLoginHelper.Callback,
    ): Any {
        val user = synchronized(this) { next.also { next = null } }
        if (user == null) {
            callback.onLoginResult(false, null, -2, IllegalStateException("not signed in"))
        } else {
            callback.onLoginResult(true, WxTokenBean(user.openid, "token-${user.openid}") to user, 0, null)
        }
        return user != null
    }
}
