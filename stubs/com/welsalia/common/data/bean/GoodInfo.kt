/*
 * Stand-in for the maker's common library (com.welsalia.common): the goods of its VIP service.
 */
package com.welsalia.common.data.bean

import androidx.databinding.ObservableBoolean

/** A good for sale; a renewal good (isAlipayRenewal) is paid by an Alipay renewal flow. */
data class GoodInfo(
    val id: Long,
    val name: String?,
    val originalPrice: Double?,
    val realPrice: Double,
    val bottomCopy: String?,
    val isAlipayRenewal: Boolean = false,
    val renewalScene: String? = null,
)

/** A good in a list, with whether it is the chosen one. */
class GoodInfoWrap(val goodInfo: GoodInfo) {
    val select = ObservableBoolean(false)
}

/** How an order is paid. */
enum class PayChannel { ALIPAY, WEPAY }
