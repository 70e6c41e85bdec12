package com.elnevio.fororderingtakeoutfood.util

import com.elnevio.fororderingtakeoutfood.bean.DateLunarEntity

/** How LuanDateWheelLayout's wheels show their years, months and days. */
interface DateFormatter {
    fun formatYear(lunarYear: DateLunarEntity): String

    fun formatMonth(lunarMonth: DateLunarEntity): String

    fun formatDay(lunarDay: DateLunarEntity): String
}

/** Gets the date that LuanDateWheelLayout's wheels show after each turn. */
fun interface OnDateSelectedListener {
    fun onDateSelected(date: DateLunarEntity)
}
