/*
 * Finds which two-hour periods of a chosen almanac day are auspicious. The day's data and the
 * selected calendar entry are read from the Bundle at construction. getAuspiciousShichen walks the
 * day's yi entries and, for the first one whose p contains the given code, collects every period
 * flagged "1" in shichen.jx.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.bean.ListBean
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import logging.AppLogger

class AuspiciousDayViewModel(
    app: Application,
    bundle: Bundle,
) : MYBaseViewModel(app) {

    val almanacDay: ByDay? = bundle.getParcelable("should_auspicious_day")//选择的黄历数据
    val selectedDay: ItemDay? = bundle.getParcelable("should_auspicious_day_text")//选择的日历类
    /**
     * Starts true; the fragment sets it false when the lookup returns no periods.
     */
    val emptyVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Twelve two-hour ranges kept in step with the shichen arrays: index 0 is "23:00-1:00", index
     * 6 is "11:00-13:00".
     */
    val timeSlots = listOf("23:00-1:00", "1:00-3:00", "3:00-5:00", "5:00-7:00", "7:00-9:00", "9:00-11:00", "11:00-13:00", "13:00-15:00", "15:00-17:00", "17:00-19:00", "19:00-21:00", "21:00-23:00")

    fun getAuspiciousShichen(code: String, zeji: String): ArrayList<ListBean>? {
        val auspiciousTimeData = ArrayList<ListBean>()
        // almanacDay must be non-null, as must yiji.yi and each shichen array used below, or the
        // !! throws.
        val dayInfo = almanacDay!!
        for (i in dayInfo.yiji!!.yi!!) {
            if (i.p.contains(code)) {
                AppLogger.log("进入")
                AppLogger.log("jx${dayInfo.shichen!!.jx!!.size}")
                for ((index, _) in dayInfo.shichen!!.jx!!.withIndex()) {
                    AppLogger.log("吉凶数组${dayInfo.shichen!!.jx!![index]}")
                    // Example: jx = ["0","1",...] yields a ListBean for index 1 with slot
                    // "1:00-3:00" and the shi, chong, sha, xishen and caishen values at index 1. A
                    // jx longer than twelve would overrun timeSlots.
                    if(dayInfo.shichen!!.jx!![index] == "1") {
                        val auspicious = ListBean(dayInfo.shichen!!.shi!![index], timeSlots[index],dayInfo.shichen!!.chong!![index],
                            dayInfo.shichen!!.sha!![index], dayInfo.shichen!!.xishen!![index], dayInfo.shichen!!.caishen!![index])

                        auspiciousTimeData.add(auspicious)
                    }

                }
                // Only the first matching yi entry counts; if none matches, the list comes back
                // empty, not null.
                break
            }
        }
        AppLogger.log(auspiciousTimeData.size.toString())
        return auspiciousTimeData
    }

}
