package com.elnevio.fororderingtakeoutfood.ui.calendar

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.holiday.HolidayDataEntity
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The calendar tab: the selected day and its almanac from the app server.
 */
class CalenderViewModel(app: Application, val mainApi: MainApi) : MYBaseViewModel(app) {

    val dayInfo = MutableLiveData<ByDay>()

    private val today = Calendar.getInstance()

    /** Today as year-month-day, the form the calendar's selected dates take. */
    val todayDate: String = SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(today.time)
    val selectedDate = ObservableField(todayDate)

    val year = ObservableField<Int?>(today.get(Calendar.YEAR))
    val month = ObservableField<Int?>(today.get(Calendar.MONTH) + 1)
    val day = ObservableField<Int?>(today.get(Calendar.DAY_OF_MONTH))

    val showFestival = ObservableField(false)
    val festival = ObservableField<String?>()
    val showSolarTerm = ObservableField(false)
    val solarTerm = ObservableField<String?>()

    /** The row that the holiday load writes each holiday through. */
    val holidayEntity = HolidayDataEntity()

    /** The calendar's tab in MainActivity. */
    val tabIndex = ObservableField(0)

    suspend fun queryByDay(date: String): ByDay = mainApi.queryByDay(date)
}
