/*
 * Stand-in for com.haibin:calendarview (not on Maven Central): a month grid (weeks from Sunday)
 * that shows each day with its lunar day, festival or solar term (from cn.6tail:lunar) and its
 * scheme mark, and selects the tapped day. It starts on today in the device's time zone.
 */
package com.haibin.calendarview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.nlf.calendar.Solar

/**
 * This stub shows only the selected day's month and reads none of the library's own XML
 * attributes. The library's CalendarView lets the user swipe from month to month. Here the month
 * changes only through scrollToCalendar or a tap on a day.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)

        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    private var listener: OnCalendarSelectListener? = null
    private val schemes = mutableMapOf<String, Calendar>()
    private var selected: Calendar = java.util.Calendar.getInstance().let {
        calendarOf(it.get(java.util.Calendar.YEAR), it.get(java.util.Calendar.MONTH) + 1, it.get(java.util.Calendar.DAY_OF_MONTH))
    }

    init {
        orientation = VERTICAL
        LinearLayout(context).apply {
            for (week in "日一二三四五六") addView(cell(week.toString()))
        }.also { addView(it) }
        repeat(6) { addView(LinearLayout(context).apply { repeat(7) { addView(cell("")) } }) }
        showMonth()
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        this.listener = listener
        listener?.onCalendarSelect(selected, false)
    }

    /** Marks a day with its scheme (text and colour). */
    fun addSchemeDate(calendar: Calendar) {
        schemes[key(calendar.year, calendar.month, calendar.day)] = calendar
        showMonth()
    }

    /** Shows the day's month and selects the day. */
    fun scrollToCalendar(year: Int, month: Int, day: Int) {
        if (year !in MIN_YEAR..MAX_YEAR) {
            listener?.onCalendarOutOfRange(Calendar().apply { this.year = year; this.month = month; this.day = day })
            return
        }
        select(calendarOf(year, month, day), false)
    }

    val selectedCalendar: Calendar get() = selected

    private fun select(calendar: Calendar, isClick: Boolean) {
        selected = calendar
        showMonth()
        listener?.onCalendarSelect(calendar, isClick)
    }

    private fun showMonth() {
        val first = Solar.fromYmd(selected.year, selected.month, 1)
        val days = com.nlf.calendar.util.SolarUtil.getDaysOfMonth(selected.year, selected.month)
        for (index in 0 until 42) {
            val cell = (getChildAt(1 + index / 7) as LinearLayout).getChildAt(index % 7) as TextView
            val day = index - first.week + 1
            if (day !in 1..days) {
                cell.text = ""
                cell.setOnClickListener(null)
                cell.setBackgroundColor(Color.TRANSPARENT)
                continue
            }
            val calendar = calendarOf(selected.year, selected.month, day)
            val scheme = schemes[key(selected.year, selected.month, day)]
            val note = calendar.gregorianFestival ?: calendar.traditionFestival ?: calendar.solarTerm ?: calendar.lunar
            cell.text = "$day${scheme?.scheme?.let { " $it" } ?: ""}\n$note"
            cell.setTextColor(scheme?.schemeColor ?: Color.BLACK)
            cell.setBackgroundColor(if (day == selected.day) SELECTED else Color.TRANSPARENT)
            cell.setOnClickListener { select(calendar, true) }
        }
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    private fun key(year: Int, month: Int, day: Int) = "$year-$month-$day"

    private fun calendarOf(year: Int, month: Int, day: Int): Calendar {
        val solar = Solar.fromYmd(year, month, day)
        val lunar = solar.lunar
        return (schemes[key(year, month, day)] ?: Calendar()).apply {
            this.year = year
            this.month = month
            this.day = day
            gregorianFestival = solar.festivals.firstOrNull()
            traditionFestival = lunar.festivals.firstOrNull()
            solarTerm = lunar.jieQi.ifEmpty { null }
            this.lunar = if (lunar.day == 1) lunar.monthInChinese + "月" else lunar.dayInChinese
        }
    }

    companion object {
        private const val MIN_YEAR = 1901
        private const val MAX_YEAR = 2099
        private val SELECTED = Color.parseColor("#FFE0B2")
    }
}
