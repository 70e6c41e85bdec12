package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import com.welsalia.common.data.VipApi
import com.welsalia.common.data.bean.GoodInfoWrap

/**
 * The VIP page's view model: the goods of the maker's VIP service, the chosen one and the phone
 * number that the coupons go to.
 */
class VipViewModel(app: Application) : MYBaseViewModel(app) {

    val goods = MutableLiveData<List<GoodInfoWrap>>()
    val selectGood: LiveData<GoodInfoWrap?> = MutableLiveData()
    val phone = MutableLiveData("")

    /** Loads the goods and chooses the one with goodId (else the first). */
    fun load(goodId: Long) {
        execute { VipApi.get().goods() }.onSuccess { list ->
            val wraps = list.map(::GoodInfoWrap)
            goods.value = wraps
            (wraps.firstOrNull { it.goodInfo.id == goodId } ?: wraps.firstOrNull())?.let(::select)
        }
    }

    fun select(good: GoodInfoWrap) {
        goods.value?.forEach { it.select.set(it === good) }
        (selectGood as MutableLiveData).value = good
    }
}
