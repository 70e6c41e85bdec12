/*
 * Drives a three-wheel year, month and day picker over the lunar calendar, and reports each pick
 * together with its solar date. updateYear fills one entry per year, and updateMonth reads the
 * year at the selected index to list that lunar year's months, leap months included. updateDay
 * then fills days 1..n from the selected month's day count. Each step depends on the index chosen
 * one level up, so the steps must run in the order year, month, day. On every wheel change the
 * lists below the changed wheel are rebuilt, and dateSelectedCallback converts the selection to a
 * solar date and posts it to the listener.
 */
package com.elnevio.fororderingtakeoutfood.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.DateLunarEntity
import java.util.Arrays
import kotlin.math.abs
import lunar.LunarDate
import lunar.LunarMonth
import lunar.LunarYear
import lunartable.LunarTables
import lunartable.WeekTables
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout

/**
 * 加农历的日期选择器
 */
@Keep
class LuanDateWheelLayout : BaseWheelLayout {
    private var yearWheelView: WheelView? = null
    private var monthWheelView: WheelView? = null
    private var dayWheelView: WheelView? = null
    private var mOnDateSelectedListener: OnDateSelectedListener? = null

    // 是否初始化默认的选中日期
    private var mIsSetDefault = false

    /**
     * Raw selected positions. They can point past the end of a list after that list is rebuilt
     * shorter, so reads go through the clamping getters below.
     */
    private var mSelectYearIndex = 0
    private var mSelectMonthIndex = 0
    private var mSelectDayIndex = 0

    /**
     * mEndYear is exclusive in updateYear, so the year wheel offers 1901..2099.
     */
    private val mStartYear = 1901
    private val mEndYear = 2100

    private val yearMapList: ArrayList<DateLunarEntity> by lazy() {
        arrayListOf<DateLunarEntity>()
    }
    private val monthList: ArrayList<DateLunarEntity> by lazy() {
        arrayListOf<DateLunarEntity>()
    }
    private val dayList: ArrayList<DateLunarEntity> by lazy() {
        arrayListOf<DateLunarEntity>()
    }
    /**
     * A single instance is filled and handed to the listener on every selection.
     */
    private val mSelectLunarDate: DateLunarEntity by lazy() {
        DateLunarEntity()
    }
    /**
     * Indexed by a decimal digit 0..9 in getLunarNameOfYear.
     */
    private val lunarNumbers = arrayOf("〇", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    /**
     * Only the upper bound is clamped. For example, if day index 29 (day 30) was selected and the
     * new month has 29 days, index 28 is used.
     */
    private val dayIndex: Int
        get() {
            return if (mSelectDayIndex >= dayList.size) dayList.lastIndex else mSelectDayIndex
        }

    private val monthIndex: Int
        get() {
            return if (mSelectMonthIndex >= monthList.size) monthList.lastIndex else mSelectMonthIndex
        }

    private val yearIndex: Int
        get() {
            return if (mSelectYearIndex >= yearMapList.size) yearMapList.lastIndex else mSelectYearIndex
        }

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }


    /**
     * Each wheel's formatter is set with ?., so a wheel that is still null at this point is left
     * unformatted.
     */
    override fun onAttributeSet(context: Context, attrs: AttributeSet?) {

        setDateFormatter(DefaultDateFormatter())
    }

    /**
     * The ids come from the layout returned by provideLayoutRes.
     */
    override fun onInit(context: Context) {
        yearWheelView = findViewById(R.id.year_wheel_view)
        monthWheelView = findViewById(R.id.month_wheel_view)
        dayWheelView = findViewById(R.id.day_wheel_view)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (!mIsSetDefault) {
                setDefaultSelect()
            }
        }
    }

    /**
     * A year change rebuilds months before days because updateDay reads the day count from the
     * month at monthIndex. A month change only needs the days rebuilt.
     */
    override fun onWheelSelected(view: WheelView?, position: Int) {
        // Views with any other id reach the else branch and return without firing the callback.
        when (view!!.id) {
            R.id.year_wheel_view -> {
                mSelectYearIndex = position
                updateMonth()
                updateDay()
            }
            R.id.month_wheel_view -> {
                mSelectMonthIndex = position
                updateDay()

            }
            R.id.day_wheel_view -> {
                mSelectDayIndex = position
            }
            else -> return
        }
        // Reached once per year, month or day change, after the dependent lists have been rebuilt.
        dateSelectedCallback()
    }

    /**
     * While one wheel is anything other than idle, the other two are disabled. They re-enable when
     * that wheel reports SCROLL_STATE_IDLE, so they cannot be dragged while their data may be
     * replaced.
     */
    override fun onWheelScrollStateChanged(view: WheelView, state: Int) {
        when (view.id) {
            R.id.year_wheel_view -> {
                monthWheelView?.isEnabled = state == WheelView.SCROLL_STATE_IDLE
                dayWheelView?.isEnabled = state == WheelView.SCROLL_STATE_IDLE
            }
            R.id.month_wheel_view -> {
                yearWheelView?.isEnabled = state == WheelView.SCROLL_STATE_IDLE
                dayWheelView?.isEnabled = state == WheelView.SCROLL_STATE_IDLE
            }
            R.id.day_wheel_view -> {
                yearWheelView?.isEnabled = state == WheelView.SCROLL_STATE_IDLE
                monthWheelView?.isEnabled = state == WheelView.SCROLL_STATE_IDLE
            }
        }
    }


    override fun provideLayoutRes(): Int {
        return R.layout.xen_luan_time_picker_layout
    }


    /**
     * The order year, month, day matches the three wheels found in onInit.
     */
    override fun provideWheelViews(): MutableList<WheelView?> {
        return Arrays.asList(yearWheelView, monthWheelView, dayWheelView)
    }

    /**
     * Any zero argument returns at once and leaves mIsSetDefault false. Each list must be rebuilt
     * before it is searched, because updateMonth and updateDay read the index chosen one level up.
     */
    fun setDefaultSelect(year: Int = 0, month: Int = 0, day: Int = 0) {
        if (year == 0 || month == 0 || day == 0) return
        // The arguments are read as a lunar year, month and day.
        val lunarDate = LunarDate(year, month, day)
        updateYear()
        // This matches the Chinese-digit year name built by getLunarNameOfYear. If nothing
        // matches, the result is -1.
        mSelectYearIndex = yearMapList.indexOfLast { entity ->
            return@indexOfLast entity.mLunarYear == lunarDate.lunarYearName()
        }
        updateMonth()
        // The text is built with the same 月 suffix that updateMonth appends, so the strings
        // compare equal.
        mSelectMonthIndex = monthList.indexOfLast { entity ->
            return@indexOfLast entity.mLunarMonth == "${lunarDate.lunarMonth()}月"
        }
        updateDay()
        // This uses the same LunarTables.DAYS entry that updateDay stores. For example, day 15
        // matches the entry built for i = 15, at index 14.
        mSelectDayIndex = dayList.indexOfLast { entity ->
            return@indexOfLast entity.mLunarDay == LunarTables.DAYS[lunarDate.day]
        }

        // This runs after all three setData calls, so each wheel already holds the list its
        // position refers to.
        yearWheelView?.setDefaultPosition(mSelectYearIndex)
        monthWheelView?.setDefaultPosition(mSelectMonthIndex)
        dayWheelView?.setDefaultPosition(mSelectDayIndex)
        mIsSetDefault = true
    }

    private fun updateYear() {
        yearMapList.clear()
        // This gives 199 entries with index = y - 1901. For example, 1990 sits at index 89.
        for (y in mStartYear until mEndYear) {
            val lunarYearName = getLunarNameOfYear(y)
            val lunarYear = LunarYear.of(y)
            yearMapList.add(
                DateLunarEntity(
                    mLunarYear = lunarYearName,
                    mGanZhi = "${LunarTables.STEMS[lunarYear.stemIndex + 1]}${LunarTables.BRANCHES[lunarYear.branchIndex + 1]}",
                    year = y
                )
            )
        }

        yearWheelView?.setData(yearMapList, yearIndex)
    }

    private fun updateMonth() {
        monthList.clear()
        // mSelectYearIndex must already hold the wanted year before this call.
        val year = yearMapList[yearIndex].year
        val lunarYear = LunarYear(year)
        val list = ArrayList<LunarMonth>()
        // Only months whose year equals this lunar year are kept. map is used here purely as a
        // loop.
        lunarYear.months.map {
            val monthYear = it.year
            if (monthYear == lunarYear.year) {
                list.add(it)
            }
        }
        val lunarDateList = list.map {
            // A negative lunarMonth marks a leap month. For example, -4 becomes "闰" + MONTHS[4] +
            // "月", while the signed value stays in month for LunarDate.
            val month = it.lunarMonth

            DateLunarEntity(
                month = month,
                mLunarMonth = "${if (month < 0) "闰" else ""}${
                    LunarTables.MONTHS[abs(
                        month
                    )]
                }月",
                mLunarDayCount = it.dayCount,
            )
        }
        monthList.addAll(lunarDateList)

        monthWheelView?.setData(monthList, monthIndex)
    }

    /**
     * Digits are taken from the lowest up and each is inserted at the front. For example, 1984
     * builds "四", then "八四", then "九八四", and finally "一九八四". Zero or a negative number yields an
     * empty string.
     */
    private fun getLunarNameOfYear(year: Int): String {
        var year = year
        val sb = StringBuilder()
        while (year > 0) {
            val n = year % 10
            sb.insert(0, lunarNumbers[n])
            year /= 10
        }
        return sb.toString()
    }

    private fun updateDay() {
        dayList.clear()
        // Every entry built by updateMonth sets mLunarDayCount, so the non-null assertion holds
        // for those entries.
        val count = monthList[monthIndex].mLunarDayCount!!
        // Day i is stored at index i - 1.
        for (i in 1..count) {
            dayList.add(
                DateLunarEntity(
                    mLunarDay = LunarTables.DAYS[i],
                    day = i,
                )
            )
        }


        dayWheelView?.setData(dayList, dayIndex)
    }


    /**
     * A null formatter is ignored. Each formatter casts its wheel items to DateLunarEntity, so
     * every setData call must pass such entities.
     */
    fun setDateFormatter(dateFormatter: DateFormatter?) {
        if (dateFormatter == null) {
            return
        }
        yearWheelView?.setFormatter { dateFormatter.formatYear(it as DateLunarEntity) }
        monthWheelView?.setFormatter { dateFormatter.formatMonth(it as DateLunarEntity) }
        dayWheelView?.setFormatter { dateFormatter.formatDay(it as DateLunarEntity) }
    }


    fun setOnDateSelectedListener(onDateSelectedListener: OnDateSelectedListener?) {
        mOnDateSelectedListener = onDateSelectedListener
    }

    /**
     * The year, month and day fields are overwritten with the solar date, while the text fields
     * keep the lunar names. The same mSelectLunarDate instance is reused, so later selections
     * overwrite what an earlier listener call received.
     */
    private fun dateSelectedCallback() {
        val selectedYear = yearMapList[yearIndex]
        val selectedMonth = monthList[monthIndex]
        val selectedDay = dayList[dayIndex]
        // The lunar year, the signed month (negative for a leap month) and the day are combined to
        // get the solar date and weekday.
        val lunarDate = LunarDate(selectedYear.year, selectedMonth.month, selectedDay.day)

        val solarDate = lunarDate.solar
        mSelectLunarDate.year = solarDate.year
        mSelectLunarDate.month = solarDate.month
        mSelectLunarDate.day = solarDate.day

        mSelectLunarDate.mLunarYear = yearMapList[yearIndex].mLunarYear
        mSelectLunarDate.mLunarMonth = monthList[monthIndex].mLunarMonth
        mSelectLunarDate.mLunarDay = dayList[dayIndex].mLunarDay
        mSelectLunarDate.mGanZhi = yearMapList[mSelectYearIndex].mGanZhi
        mSelectLunarDate.mWeek = WeekTables.WEEKS[lunarDate.weekIndex]
        if (mOnDateSelectedListener == null) {
            return
        }
        // The listener runs on a later pass of the view's message queue, not inside this call, and
        // reads mSelectLunarDate as it is at that time.
        dayWheelView?.post {
            mOnDateSelectedListener?.onDateSelected(mSelectLunarDate)
        }
    }

    /**
     * Days and months get a trailing space. A year such as 1984 renders as a space, its cycle
     * name, then 年(1984).
     */
    class DefaultDateFormatter: DateFormatter {
        override fun formatDay(lunarDay: DateLunarEntity): String {
            return "${lunarDay.mLunarDay} "
        }

        override fun formatMonth(lunarMonth: DateLunarEntity): String {
            return "${lunarMonth.mLunarMonth} "
        }

        override fun formatYear(lunarYear: DateLunarEntity): String {
            return " ${lunarYear.mGanZhi}年(${lunarYear.year})"
        }

    }

}
