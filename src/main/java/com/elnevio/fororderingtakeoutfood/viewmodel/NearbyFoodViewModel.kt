package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elnevio.fororderingtakeoutfood.model.NearbyFood
import com.elnevio.fororderingtakeoutfood.net.ApiService
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The nearby food tab: the food places around the device's location, from the app server's
 * nearby search.
 */
class NearbyFoodViewModel(app: Application) : MYBaseViewModel(app), KoinComponent {

    private val apiService: ApiService by inject()

    /** The places around the last fix, nearest first. */
    val nearbyFoodList = MutableLiveData<List<NearbyFood>>()

    /** The text over the list (locating, nothing near, a failure); null while the list shows. */
    val tip = MutableLiveData<String?>("正在定位…")

    /** Searches the places around the fix at longitude, latitude. */
    fun search(longitude: Double, latitude: Double) {
        execute { apiService.nearbyFood("$longitude,$latitude", RADIUS) }
            .onSuccess {
                nearbyFoodList.value = it.data
                tip.value = if (it.data.isEmpty()) "附近暂无美食" else null
            }
            .onError { tip.value = "附近美食加载失败，请稍后再试" }
    }

    /** No fix: the list stays as it is, the tip tells why. */
    fun onLocationFailed(reason: String) {
        tip.value = "定位失败：$reason"
    }

    companion object {
        /** How far from the fix a place may be, in metres. */
        const val RADIUS = 5000
    }
}
