package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import api.SimpleHttpApi
import com.elnevio.fororderingtakeoutfood.model.NearbyFood
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The nearby food detail page: one place, and its first photo once loaded.
 */
class NearbyFoodDetailViewModel(app: Application) : MYBaseViewModel(app), KoinComponent {

    private val simpleHttpApi: SimpleHttpApi by inject()

    @JvmField
    val nearbyFood = MutableLiveData<NearbyFood>()

    val photo = MutableLiveData<Bitmap>()

    /** Loads the place's first photo (a URL relative to the app server, or a full one). */
    fun loadPhoto() {
        val url = nearbyFood.value?.photos?.firstOrNull()?.url ?: return
        execute {
            val body = simpleHttpApi.get(url, emptyMap(), emptyMap()).body()
            withContext(Dispatchers.IO) { body?.byteStream()?.use(BitmapFactory::decodeStream) }
        }.onSuccess { bitmap -> bitmap?.let { photo.value = it } }
    }
}
