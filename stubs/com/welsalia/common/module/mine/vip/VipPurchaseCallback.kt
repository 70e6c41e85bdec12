/*
 * Stand-in for the maker's common library (com.welsalia.common): the purchase that a login check
 * lets through (AhzyLoginActivity.checkLogin runs it once a user is signed in).
 */
package com.welsalia.common.module.mine.vip

import com.welsalia.common.data.bean.GoodInfo

/** Buys goodInfo on the page: with WeChat pay when isWechatPayCheck is true, else with Alipay. */
class VipPurchaseCallback(
    private val fragment: AhzyVipFragment,
    private val isWechatPayCheck: Boolean?,
    private val goodInfo: GoodInfo,
) : () -> Unit {

    override fun invoke() = fragment.purchase(goodInfo, isWechatPayCheck == true)
}
