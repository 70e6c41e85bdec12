package com.elnevio.fororderingtakeoutfood.ui.calendar.hour

import android.app.Application
import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.ListBean
import com.elnevio.fororderingtakeoutfood.constant.AppConstants
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

/**
 * The hours page: the twelve two-hour slots of the day that the calendar hands on.
 */
class HourViewModel(app: Application, val mainApi: MainApi, bundle: Bundle) : MYBaseViewModel(app) {

    val byDay: ByDay? = bundle.getParcelable(AppConstants.CALENDER_HOUR)

    /** The slots from 子时 (23:00-1:00) on, each with its 吉 or 凶; none without a day. */
    val hours: List<ListBean> = byDay?.shichen?.let { shichen ->
        (0 until 12).map { i ->
            ListBean(
                shichen.shi!![i], "${(23 + 2 * i) % 24}:00-${(1 + 2 * i) % 24}:00", shichen.chong!![i],
                shichen.sha!![i], shichen.xishen!![i], shichen.caishen!![i], if (shichen.jx!![i] == "1") "吉" else "凶",
            )
        }
    }.orEmpty()
}
