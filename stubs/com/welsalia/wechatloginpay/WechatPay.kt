/*
 * Stand-in for WeChat pay (WeChat's SDK and app are not to be had): a payment answers unpaid
 * ("unpaid", as when the user backs out of WeChat) unless a test's own call to setNextPaidForTest
 * came before it; then the next payment only is paid.
 */
package com.welsalia.wechatloginpay

import app.service.WechatPayService
import com.welsalia.common.WechatPayHelper
import com.welsalia.common.data.bean.WxPayBean
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

object WechatPay : WechatPayService {

    private var nextPaid = false

    @JvmStatic
    @Synchronized
    fun setNextPaidForTest() {
        nextPaid = true
    }

    /** Answers through the callback at once. */
    override fun startWxPay(wxPayBean: WxPayBean, callback: WechatPayHelper.Callback) {
        val paid = synchronized(this) { nextPaid.also { nextPaid = false } }
        callback.onPayResult(paid, if (paid) "" else "unpaid")
    }

    /** WeChat sign-in goes through WechatSignIn; nothing signs in here. */
    override fun setLoginCallback(callback: Function4<Boolean, Pair<WxTokenBean, WxUserInfoBean>, Int, Throwable, Unit>) {}
}
