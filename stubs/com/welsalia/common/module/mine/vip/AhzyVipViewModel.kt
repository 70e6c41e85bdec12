/*
 * Stand-in for the maker's common library (com.welsalia.common): the view model of a VIP purchase
 * page: the goods of the VIP service, the chosen good, the pay channels and the chosen one.
 */
package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.data.VipApi
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel

open class AhzyVipViewModel(app: Application) : BaseViewModel(app) {

    /** The goods, once loaded (null until then, or when loading failed). */
    var goodInfoList: List<GoodInfoWrap>? = null

    val currentGood: LiveData<GoodInfoWrap> = MutableLiveData()
    val goodInfoWrap: LiveData<GoodInfoWrap> get() = currentGood
    val checkedGood = MutableLiveData<GoodInfo>()

    val payChannelEnableList = ObservableArrayList<PayChannel>().apply { addAll(PayChannel.values()) }
    val payChannel: LiveData<PayChannel> = MutableLiveData(PayChannel.ALIPAY)

    fun selectPayChannel(channel: PayChannel) {
        (payChannel as MutableLiveData).value = channel
    }

    fun selectGood(good: GoodInfoWrap) {
        (currentGood as MutableLiveData).value = good
        checkedGood.value = good.goodInfo
    }

    /** Loads the goods; onResult gets whether that worked. */
    fun loadGoods(onResult: (Boolean) -> Unit) {
        execute { VipApi.get().goods() }
            .onSuccess { goods -> goodInfoList = goods.map(::GoodInfoWrap); onResult(true) }
            .onError { onResult(false) }
    }
}
