package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import com.welsalia.common.data.VipApi
import com.welsalia.common.data.bean.GoodInfoWrap

/**
 * The home tab's view model: the goods of the maker's VIP service (the page shows the first three).
 */
class HomeViewModel(app: Application) : MYBaseViewModel(app) {

    val oGoodInfoList = MutableLiveData<List<GoodInfoWrap>>()

    /** The good that was clicked, until the page has opened the VIP page for it. */
    val clickedGood = MutableLiveData<GoodInfoWrap?>()

    init {
        execute { VipApi.get().goods() }.onSuccess { goods -> oGoodInfoList.value = goods.map(::GoodInfoWrap) }
    }

    fun onGoodClick(goodIndex: Int?) {
        clickedGood.value = goodIndex?.let { oGoodInfoList.value?.getOrNull(it) }
    }
}
