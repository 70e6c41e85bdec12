package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

/**
 * The almanac page: one day's almanac from the app server.
 */
class AlmanacViewModel(app: Application, val mainApi: MainApi) : MYBaseViewModel(app) {

    val byDay = MutableLiveData<ByDay?>()
}
