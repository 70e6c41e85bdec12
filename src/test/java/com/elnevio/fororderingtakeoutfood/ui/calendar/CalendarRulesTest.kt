/*
 * Checks the almanac logic behind the calendar pages under Robolectric. The auspicious-day view
 * models are built from a Bundle that holds a ByDay and an ItemDay. The lunar date picker layout
 * is inflated into a bare AppCompatActivity. Every expected lunar date is worked out separately
 * with the lunar library's Solar.fromYmd and compared with what the view models produce.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.bean.Yi
import com.elnevio.fororderingtakeoutfood.bean.YiJi
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreViewModel
import com.elnevio.fororderingtakeoutfood.util.LuanDateWheelLayout
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.nlf.calendar.Solar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/** The rules that the calendar pages rest on. */
@RunWith(RobolectricTestRunner::class)
class CalendarRulesTest {

    /**
     * Stops the global Koin context after each test, so one started during a test does not carry
     * into the next.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Packs the day and the chosen item under the two keys both view models are constructed with.
     * The day may be null, as the month-grid tests pass it.
     */
    private fun bundle(day: ByDay?, item: ItemDay) = Bundle().apply {
        putParcelable("should_auspicious_day", day)
        putParcelable("should_auspicious_day_text", item)
    }

    @Test
    fun auspiciousShichenAreTheLuckySlotsOfADayGoodForTheThing() {
        // Builds twelve slots named s0 to s11. The lucky flags are "1" only at indexes 0 and 7,
        // and yiji lists jiehun twice.
        val slots = (0 until 12).map { "s$it" }
        val day = ByDay(
            yiji = YiJi(listOf(Yi("jisi"), Yi("jiehun"), Yi("jiehun"))),
            shichen = ByDay.ShiChen(slots, List(12) { if (it == 0 || it == 7) "1" else "0" }, slots, slots, slots, slots),
        )
        val viewModel = AuspiciousDayViewModel(RuntimeEnvironment.getApplication(), bundle(day, ItemDay("jiehun", "结婚")))

        // Slot i's window starts at 23:00 plus 2·i hours, so slot 7 gives 23 + 14 = 37, which is
        // 13:00-15:00. The duplicate jiehun entry still yields each lucky slot only once.
        val lucky = viewModel.getAuspiciousShichen("jiehun", "结婚")!!
        assertEquals(listOf("s0" to "23:00-1:00", "s7" to "13:00-15:00"), lucky.map { it.shi to it.time })
        // banjia is not among the day's Yi entries, so the result is an empty list, not null.
        assertEquals(emptyList<Any>(), viewModel.getAuspiciousShichen("banjia", "搬家"))
    }

    @Test
    fun monthGridFlagsTheLuckyDaysOfItsMonthWithTheirLunarDates() {
        val viewModel = AuspiciousDayMoreViewModel(RuntimeEnvironment.getApplication(), bundle(null, ItemDay("jiehun", "结婚")))
        // The month index is zero-based, so 1 builds February.
        val february = viewModel.buildMonth(1)

        // The grid is five Sunday-first weeks: 4 January days + 29 February days + 2 March days =
        // 35 cells.
        assertEquals(35, february.size) // 2024-01-28 (Sunday) to 2024-03-02
        // Cells with monthDiff 0 belong to the month itself. Their lucky day numbers, as strings
        // and in order, must equal entry 1 of the jiehun list, the same index passed to
        // buildMonth.
        assertEquals(viewModel.moreBean.jiehun!![1], february.filter { it.monthDiff == 0 && it.lucky }.map { it.dayOfMonth.toString() })
        val springFestival = february.first { it.monthDiff == 0 && it.dayOfMonth == 10 }
        assertEquals(1 to 1, springFestival.lunarMonth to springFestival.lunarDay) // 正月初一
        // Every cell is checked, including the neighbouring months' cells, by converting its
        // timeInMillis in the default zone.
        february.forEach {
            val day = java.util.Calendar.getInstance().apply { timeInMillis = it.timeInMillis }
            val lunar = Solar.fromYmd(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH)).lunar
            assertEquals(lunar.month to lunar.day, it.lunarMonth to it.lunarDay)
        }
    }

    @Test
    fun summerDaysOfAZoneWithDaylightSavingKeepTheirLunarDates() {
        val zone = TimeZone.getDefault()
        try {
            // London keeps summer time in July, so local midnight is an hour off UTC. The lunar
            // dates must still match the calendar day.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
            val viewModel = AuspiciousDayMoreViewModel(RuntimeEnvironment.getApplication(), bundle(null, ItemDay("jiehun", "结婚")))
            viewModel.buildMonth(6).filter { it.monthDiff == 0 }.forEach {
                val lunar = Solar.fromYmd(2024, 7, it.dayOfMonth).lunar
                assertEquals(lunar.month to lunar.day, it.lunarMonth to it.lunarDay)
            }
        } finally {
            // Restores the zone so later tests run in the default one.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun lunarPickerCountsTheDaysOfALeapMonth() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.dialog_select_time_lunar)
        val picker = activity.findViewById<LuanDateWheelLayout>(R.id.wheelLayout)
        val days = activity.findViewById<WheelView>(R.id.day_wheel_view)

        // A negative month selects the leap month of that number.
        picker.setDefaultSelect(2023, -2, 5) // 闰二月初五
        assertEquals("闰二月 ", activity.findViewById<WheelView>(R.id.month_wheel_view).text)
        // A position past the end lands on the last day, so the shown text gives the month's
        // length: 29 here and 30 for the ordinary second month.
        days.setDefaultPosition(99)
        assertEquals("廿九 ", days.text) // 29 days

        picker.setDefaultSelect(2023, 2, 5)
        days.setDefaultPosition(99)
        assertEquals("三十 ", days.text) // 二月: 30 days
    }
}
