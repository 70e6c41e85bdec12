package com.elnevio.fororderingtakeoutfood.bean

/**
 * A date of the lunar date picker. The calendar fills the lunar and solar fields (lunarYear ...
 * animal); LuanDateWheelLayout fills the wheel fields (mLunarYear ... mWeek), where year, month and
 * day are the solar date once a date is picked (on a wheel's own list: the lunar year, month and
 * day number).
 */
data class DateLunarEntity(
    var lunarYear: Int = 0,
    var lunarMonth: Int = 0,
    var lunarDay: Int = 0,
    var solarYear: Int = 0,
    var solarMonth: Int = 0,
    var solarDay: Int = 0,
    var lunarYearInChinese: String = "",
    var lunarDayInChinese: String = "",
    var lunarMonthInChinese: String = "",
    var ganZhiYear: String = "",
    var animal: String = "",
    var mLunarYear: String? = null,
    var mGanZhi: String? = null,
    var year: Int = 0,
    var month: Int = 0,
    var mLunarMonth: String? = null,
    var mLunarDayCount: Int? = null,
    var mLunarDay: String? = null,
    var day: Int = 0,
    var mWeek: String? = null,
)
