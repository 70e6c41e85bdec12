package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

/**
 * The coupon purchase page's view model: the maker's VIP purchase (goods, chosen good, pay
 * channel) and the phone number that the coupon goes to.
 */
class BuyCouponViewModel(app: Application) : AhzyVipViewModel(app) {

    val tvPhoneNum = MutableLiveData<String>()

    /** The same phone number, as the layout reads it. */
    val phone: LiveData<String> get() = tvPhoneNum

    /** The chosen good, as the layout reads it. */
    val goodInfo: LiveData<GoodInfo> get() = checkedGood
}
