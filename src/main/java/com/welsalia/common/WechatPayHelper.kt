package com.welsalia.common

class WechatPayHelper {
    /** Receives the result of a WeChat payment (app.service.WechatPayService.startWxPay). */
    interface Callback {
        /** paid: the order is paid; else message says why not. */
        fun onPayResult(paid: Boolean, message: String)
    }
}
