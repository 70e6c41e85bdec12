/*
 * Builds a twelve-month calendar for 2024 in which each day is flagged when it appears in one list
 * taken from a bundled JSON file. At construction it reads two Parcelables from the Bundle and
 * parses assets/luckyDay.json with Gson into moreBean. load() then calls buildMonth for month
 * indexes 0 to 11 and posts each result to its LiveData. buildMonth walks whole Sunday-to-Saturday
 * weeks around the month and works out each day's lunar date and stem-branch text in the one
 * shared LunarCalendar instance. It asks findLuckyDays, which picks a MoreBean property by the
 * name in auspiciousDayText.p through reflection, whether the day is listed.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.DateData
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.bean.MoreBean
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel
import logging.LogUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaGetter

/**
 * app and bundle are plain constructor parameters, so the Bundle is read only while the fields
 * below initialise and no reference to it is kept.
 */
class AuspiciousDayMoreViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    /**
     * Both keys must be present: findLuckyDays dereferences auspiciousDayText and its p with !!,
     * and it runs for every day during init.
     */
    val auspiciousDay = bundle.getParcelable<ByDay>("should_auspicious_day")
    val auspiciousDayText = bundle.getParcelable<ItemDay>("should_auspicious_day_text")

    // 从assets中读取luckyDay.json并解析
    val moreBean : MoreBean = run {
        val builder = StringBuilder()
        val assets = app.assets
        try {
            // readLine drops line terminators, but JSON needs no whitespace between tokens, so the
            // joined text parses the same.
            BufferedReader(InputStreamReader(assets.open("luckyDay.json"), "utf-8")).use { reader ->
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append(line)
                }
            }
        } catch (e: IOException) {
            // A failed read is only printed, and parsing then runs on whatever text was read,
            // possibly none.
            e.printStackTrace()
        }
        val listJsonStr = builder.toString()
        Gson().fromJson(listJsonStr, MoreBean::class.java)
    }

    // 用于计算目标月份的Calendar
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Each buildMonth call overwrites this, so after load() it holds the title of the last month
     * built, index 11.
     */
    val monthTitle = MutableLiveData("")

    /**
     * Each list starts empty, so an observer attached before load() first receives an empty list.
     */
    val month0Data = MutableLiveData<List<DateData>>(emptyList())
    val month1Data = MutableLiveData<List<DateData>>(emptyList())
    val month2Data = MutableLiveData<List<DateData>>(emptyList())
    val month3Data = MutableLiveData<List<DateData>>(emptyList())
    val month4Data = MutableLiveData<List<DateData>>(emptyList())
    val month5Data = MutableLiveData<List<DateData>>(emptyList())
    val month6Data = MutableLiveData<List<DateData>>(emptyList())
    val month7Data = MutableLiveData<List<DateData>>(emptyList())
    val month8Data = MutableLiveData<List<DateData>>(emptyList())
    val month9Data = MutableLiveData<List<DateData>>(emptyList())
    val month10Data = MutableLiveData<List<DateData>>(emptyList())
    val month11Data = MutableLiveData<List<DateData>>(emptyList())

    //每一个指定月的日期集合
    fun buildMonth(index: Int): ArrayList<DateData> {
        // All three fields are set before anything reads the time, so the recompute lands on day 1
        // of the month even when today's day number is larger than that month's length. The time
        // of day from creation is kept and carries into every DateData timestamp and the hour used
        // for cH.
        calendar.set(Calendar.YEAR, 2024) // 设置年份为2024年
        calendar.set(Calendar.MONTH, index)  // 设置月份 (注意：月份是从0开始的，所以0代表1月)
        calendar.set(Calendar.DAY_OF_MONTH, 1)  // 设置为当月第一天

        // 获取月份标题
        val monthTitle = String.format("%1\$tY年%1\$tm月", calendar.timeInMillis)
        this.monthTitle.value = monthTitle

        //当前公历月第一天所在周的周日
        val firstDate = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            timeInMillis = calendar.timeInMillis
            set(Calendar.DAY_OF_MONTH, 1)
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday whatever firstDayOfWeek is.
            // 2024-01-01 is a Monday (2), so one day is subtracted and the grid starts on Sunday
            // 2023-12-31.
            add(Calendar.DATE, 1 - get(Calendar.DAY_OF_WEEK))
        }
        //当前公历月最后一天所在周之后的周日（不包含在结果中）
        val lastDate = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            timeInMillis = calendar.timeInMillis
            add(Calendar.MONTH, 1)
            set(Calendar.DAY_OF_MONTH, 0)
            // Setting day 0 after moving to the next month rolls back to the target month's last
            // day. For January that is Wednesday 31 (4), so adding 4 gives Sunday 4 February, and
            // the grid covers 35 days.
            add(Calendar.DATE, 8 - get(Calendar.DAY_OF_WEEK))
        }

        // Days run from a Sunday up to the day before a later Sunday, so the list is always whole
        // weeks.
        val monthDays = arrayListOf<DateData>()
        do {
            // Only one LunarCalendar is ever created, and every day below overwrites its lunar
            // year, month, day, leap fields and dateInfo entries.
            if (LunarCalendar.instance == null) {
                synchronized(LunarCalendar::class.java) {
                    if (LunarCalendar.instance == null) {
                        LunarCalendar.instance = LunarCalendar()
                    }
                }
            }
            val lunarCalendar = LunarCalendar.instance
            val year = firstDate.get(Calendar.YEAR)
            val month = firstDate.get(Calendar.MONTH) + 1
            val day = firstDate.get(Calendar.DAY_OF_MONTH)
            // This is the hour carried over from calendar's creation time, not a per-cell value.
            val hour = firstDate.get(Calendar.HOUR_OF_DAY)

            // 距1900年1月31日的天数，据此推算农历年、月、日
            val utc = TimeZone.getTimeZone("UTC")
            val baseDate = GregorianCalendar(utc).apply { clear(); set(1900, 0, 31) }.time
            // Whole days since 1900-01-31, both dates at UTC midnight, so a daylight-saving or other
            // offset change of the device's zone cannot cut a day short. Earlier dates give a
            // negative offset and a table index of -1.
            var offset = ((GregorianCalendar(utc).apply { clear(); set(year, month - 1, day) }.time.time - baseDate.time) / 86400000L).toInt()
            val lunarInfo = lunarCalendar.lunarInfo
            var lunarYear = 1900
            var daysOfYear = 0
            // In each table entry, bits 20 to 23 give the leap month number: a year with one
            // starts from 13 months of 29 days (377), otherwise 12 (348). Each set bit from 19
            // down to 7 adds one day. Whole years are subtracted while days remain. For 1900-01-31
            // the offset is 0, so neither loop runs and the result is lunar 1900, month 1, day 1.
            while (lunarYear <= 2099 && offset > 0) {
                val info = lunarInfo[lunarYear - 1900]
                val monthBits = info and 0xfff80
                daysOfYear = if (((info and 0xf00000) shr 20) != 0) 377 else 348
                var bit = 524288
                while (bit > 7) {
                    if ((monthBits and bit) != 0) {
                        daysOfYear++
                    }
                    bit = bit shr 1
                }
                offset -= daysOfYear
                lunarYear++
            }
            // A negative offset means the date lies inside the last year subtracted, so that year
            // is restored and the offset becomes the zero-based day within it.
            if (offset < 0) {
                offset += daysOfYear
                lunarYear--
            }
            lunarCalendar.lunarYear = lunarYear
            val yearInfo = lunarInfo[lunarYear - 1900]
            lunarCalendar.leapMonth = (yearInfo and 0xf00000) shr 20
            lunarCalendar.isLeap = false
            var lunarMonth = 1
            var daysOfMonth = 0
            // Month slot m reads bit 20 - m: clear means 29 days, set means 30.
            while (lunarMonth <= 13 && offset > 0) {
                daysOfMonth = if ((yearInfo and (1048576 shr lunarMonth)) == 0) 29 else 30
                offset -= daysOfMonth
                lunarMonth++
            }
            val leapMonth = lunarCalendar.leapMonth
            if (leapMonth != 0 && lunarMonth > leapMonth) {
                lunarMonth--
                if (lunarMonth == leapMonth) {
                    lunarCalendar.isLeap = true
                }
            }
            // Same overshoot step as for the year, leaving offset as the zero-based day in the
            // month, hence the +1 below.
            if (offset < 0) {
                offset += daysOfMonth
                lunarMonth--
            }
            lunarCalendar.lunarMonth = lunarMonth
            lunarCalendar.lunarDay = offset + 1
            lunarCalendar.leapValue = if (lunarCalendar.isLeap) 1 else 0

            // 干支、生肖等信息
            val dateInfo = lunarCalendar.dateInfo
            val stems = lunarCalendar.heavenlyStems
            val branches = lunarCalendar.earthlyBranches
            val yearStem = lunarCalendar.lunarYear % stems.size - 3
            // 2024 gives 2024 % 12 - 3 = 5, so branches[4] is used; results of 0 or below wrap by
            // 12.
            var yearBranch = lunarCalendar.lunarYear % 12 - 3
            if (yearBranch <= 0) {
                yearBranch += 12
            }
            dateInfo["cY"] = stems[if (yearStem <= 0) stems.size + yearStem - 1 else yearStem - 1] +
                    branches[yearBranch - 1] + "年"
            val zodiacYear = lunarCalendar.lunarYear
            var baseYear = 1804
            if (zodiacYear < 1804) {
                // Moves the base back by whole 60-year cycles so the difference stays
                // non-negative. 1800 gives base 1744 and index 56 % 12 = 8, while 2024 gives 220 %
                // 12 = 4.
                baseYear = 1804 - ((1804 - zodiacYear) / 60 * 60 + 60)
            }
            dateInfo["shu"] = LunarCalendar.zodiacAnimals[(zodiacYear - baseYear) % 12] + "年"
            dateInfo["solar"] = lunarCalendar.solarYear(year, month, day)
            dateInfo["year"] = lunarCalendar.lunarYear
            dateInfo["month"] = lunarCalendar.lunarMonth
            dateInfo["day"] = lunarCalendar.lunarDay
            dateInfo["leap"] = lunarCalendar.leapValue

            // 月干支以节气为界
            lunarCalendar.ganZhiIndex = -1
            val ganZhiYear = lunarCalendar.solarYear(year, month, day)
            // One entry per Gregorian month from January 1901, so January 2024 reads entry 1476.
            val termIndex = (year - 1901) * 12 + month - 1
            val solarTermInfo = lunarCalendar.solarTermInfo
            // The entry shifted right by 4 is compared as a day of the month: on or after it, the
            // month counts as past its term.
            val afterTerm = day >= (solarTermInfo[termIndex] shr 4)
            // For 1 January 2024, before the term, this gives -1, which wraps to 11.
            var termMonth = if (afterTerm) month - 1 else month - 2
            if (termMonth <= 0) {
                termMonth += 12
            }
            val ganZhiYearStem = ganZhiYear % stems.size - 3
            // The row comes from the year's stem index and the column from termMonth. The value is
            // a 1-based stem number, turned into ganZhiIndex by the loop below, so it must lie
            // between 1 and stems.size or stems[-1] fails.
            val monthStemNumber = lunarCalendar.monthStemTable[
                (if (ganZhiYearStem <= 0) stems.size + ganZhiYearStem - 1 else ganZhiYearStem - 1) * 12 + termMonth - 1
            ]
            for (i in stems.indices) {
                if (monthStemNumber == i + 1) {
                    lunarCalendar.ganZhiIndex = i
                    break
                }
            }
            val monthStem = stems[lunarCalendar.ganZhiIndex]
            // ganZhiIndex is reused here for the branch. A month past its term moves one branch
            // on, and December past its term gives 13 % 12 = 1, which is index 0.
            var branchMonth = if (afterTerm) month + 1 else month
            if (branchMonth > 12) {
                branchMonth %= 12
            }
            for (i in 0 until 12) {
                if (branchMonth == i + 1) {
                    lunarCalendar.ganZhiIndex = i
                    break
                }
            }
            dateInfo["cM"] = monthStem + branches[lunarCalendar.ganZhiIndex] + "月"
            dateInfo["cD"] = stems[lunarCalendar.dayStemIndex(year, month, day)] +
                    branches[lunarCalendar.dayBranchIndex(year, month, day)] + "日"
            dateInfo["cH"] = stems[lunarCalendar.hourStemIndex(year, month, day, hour)] +
                    branches[lunarCalendar.hourBranchIndex(hour)] + "时"
            // The najia and nazhi keys repeat the day and hour stem and branch text, split into
            // separate parts.
            dateInfo["najiaCD"] = stems[lunarCalendar.dayStemIndex(year, month, day)]
            dateInfo["najiaCDZhi"] = branches[lunarCalendar.dayBranchIndex(year, month, day)]
            dateInfo["najiaCH"] = stems[lunarCalendar.hourStemIndex(year, month, day, hour)] +
                    branches[lunarCalendar.hourBranchIndex(hour)]
            dateInfo["najiaCHGan"] = stems[lunarCalendar.hourStemIndex(year, month, day, hour)]
            dateInfo["nazhiCH"] = branches[lunarCalendar.hourBranchIndex(hour)]

            // The flag matches only the cell's 0-based month index and day number against the row
            // of that index, ignoring the year, so 2023-12-31 is checked against row 11. With
            // index 0 that cell's month difference is 11, not -1. The !! throws when no property
            // matches p.
            val item = DateData(
                firstDate.timeInMillis,
                firstDate.get(Calendar.DAY_OF_MONTH),
                dateInfo["month"] as Int,
                dateInfo["day"] as Int,
                firstDate.get(Calendar.MONTH),
                firstDate.get(Calendar.MONTH) - calendar.get(Calendar.MONTH),
                findLuckyDays()!!.withIndex().any { (monthIndex, row) ->
                    monthIndex == firstDate.get(Calendar.MONTH) &&
                            row.contains(firstDate.get(Calendar.DAY_OF_MONTH).toString())
                }
            )
            //第六个参数为该日期所在月份与目标月份的差值
            monthDays.add(item)
            firstDate.add(Calendar.DATE, 1)
        } while (firstDate.timeInMillis < lastDate.timeInMillis)

        if (index == 1) {
            for (data in monthDays) {
                LogUtil.debug("list$data")
            }
        }

        return monthDays
    }

    //当MoreBean中的属性名和auspiciousDayText.p一样时，通过反射从moreBean中取出对应的数据
    fun findLuckyDays() : List<List<String>>? {
        // 使用反射获取MoreBean类的所有成员属性
        val kProperty1 = MoreBean::class.memberProperties.find { it.name == auspiciousDayText!!.p!! }
        // The property is matched by its Kotlin name. On a match its Java getter is opened and the
        // value is cast to rows of strings, read by buildMonth as one row per month index.
        return if (kProperty1!=null) {
            // 尝试获取成员属性的Getter方法，即使属性是private
            if (!kProperty1.isAccessible) {
                kProperty1.javaGetter?.isAccessible = true // 设置Getter可访问
            }
            // 调用Getter方法获取属性值
            kProperty1.call(moreBean) as List<List<String>>
        } else {
            // A missing name only prints and returns null, and buildMonth's !! then throws.
            println("字符串和Bean属性名不一样")
            return null
        }
    }

    /**
     * Builds the twelve months; the page calls it once its lists observe them. setValue needs the
     * main thread.
     */
    fun load() {
        //生成每个月的日期数据
        month0Data.value = buildMonth(0)
        // Each call also resets calendar and monthTitle, so the months are built strictly in order
        // and the last one wins.
        month1Data.value = buildMonth(1)
        month2Data.value = buildMonth(2)
        month3Data.value = buildMonth(3)
        month4Data.value = buildMonth(4)
        month5Data.value = buildMonth(5)
        month6Data.value = buildMonth(6)
        month7Data.value = buildMonth(7)
        month8Data.value = buildMonth(8)
        month9Data.value = buildMonth(9)
        month10Data.value = buildMonth(10)
        month11Data.value = buildMonth(11)
    }
}
