package com.welsalia.common.data.bean

/** WeChat's parameters for paying an order (its pay request). */
data class WxPayBean(
    val appId: String?,
    val partnerId: String?,
    val prepayId: String?,
    val nonceStr: String?,
    val timeStamp: String?,
    val sign: String?,
)
