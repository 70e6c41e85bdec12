/*
 * Stand-in for the maker's common library (com.welsalia.common): the answers of its order endpoints.
 */
package com.welsalia.common.data.bean

/** An order as the server has it (its status asked without a login token). */
data class OrderStatusWithOutTokenResp(
    val orderNo: String,
    val goodId: Long,
    val account: String?,
    val amount: Double,
    val status: String,
)

/** A new order: what its pay channel needs to pay it (Alipay's order string or WeChat's parameters). */
data class PayOrder(
    val orderNo: String,
    val amount: Double,
    val orderInfo: String? = null,
    val wxPayBean: WxPayBean? = null,
)
