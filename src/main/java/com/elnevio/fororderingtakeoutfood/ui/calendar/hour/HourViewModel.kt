package com.elnevio.fororderingtakeoutfood.ui.calendar.hour

import android.app.Application
import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.constant.AppConstants
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

/**
 * The hours page: the twelve two-hour slots of the day that the calendar hands on.
 */
class HourViewModel(app: Application, val mainApi: MainApi, bundle: Bundle) : MYBaseViewModel(app) {

    val byDay: ByDay? = bundle.getParcelable(AppConstants.CALENDER_HOUR)
}
