/*
 * Runs MainActivity's calendar tab and the pages it opens in FragmentContainerActivity against a
 * local AppServer. It checks that picked days load their almanac data, that holidays reach the
 * calendar grid and the holiday table, that both date pickers move the calendar, and that the
 * almanac, hour, should, auspicious-hour and auspicious-day pages show what the day's data says.
 * Pages are opened either from the intent an activity last started or from a bundle naming the
 * fragment class. Server replies come from another thread, so waits mix looper idling with real
 * sleeps.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.NetClient
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.databinding.ItemAlmanacYiBinding
import com.elnevio.fororderingtakeoutfood.db.HolidayDataBase
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourFragment
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.haibin.calendarview.CalendarView
import com.nlf.calendar.Solar
import com.sun.net.httpserver.HttpServer
import com.welsalia.base.util.FragmentContainerActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The calendar tab and the pages it opens, as a user runs them, against the app server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalendarPagesTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = AppServer.start()
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
        // The calendar tab is tab 0, found by tag "tab0" in calendarTab.
        MainActivity.selectedTab = "0"
        // HolidayDataBase.instance is a static singleton; clearing it lets each test open its own
        // database, and tearDown closes whichever one that test opened.
        HolidayDataBase.instance = null
    }

    @After
    fun tearDown() {
        HolidayDataBase.instance?.close()
        stopKoin()
        System.clearProperty(NetClient.SERVER_URL)
        server.stop(0)
    }

    /** Runs the main looper, a second on (past the click throttle), until condition holds. */
    private fun waitFor(condition: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 10_000
        do {
            // Each step runs delayed tasks that fall due within the next second; the 10 ms real
            // sleep lets server replies on other threads arrive.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            // With the default condition the first step returns, so a bare waitFor() means one
            // idle second.
            if (condition()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        // If ten real seconds pass without the condition, the test fails.
        throw AssertionError("timed out")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The day's cell of the calendar's month grid. */
    private fun cell(calendar: CalendarView, day: Int): TextView =
        (0 until calendar.childCount).flatMap { row -> (calendar.getChildAt(row) as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) as TextView } } }
            .first { it.text.split(' ', '\n').first() == day.toString() }

    /**
     * Waiting for dayInfo means the first day's data has come back from the server.
     */
    private fun calendarTab(): Pair<MainActivity, CalenderFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("tab0") as CalenderFragment
        waitFor { page.viewModel.dayInfo.value != null }
        return activity to page
    }

    /** The page that the activity's last start opened. */
    private inline fun <reified T : Fragment> opened(from: Activity): T = open(shadowOf(from).nextStartedActivity)

    /**
     * Builds FragmentContainerActivity from the intent, idles one second, and casts the fragment
     * in android.R.id.content to T; a wrong T fails with ClassCastException.
     */
    private inline fun <reified T : Fragment> open(intent: Intent): T {
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        waitFor()
        return activity.supportFragmentManager.findFragmentById(android.R.id.content) as T
    }

    /**
     * FragmentContainerActivity.FRAGMENT carries T's class name, and the bundle's entries are
     * added as further intent extras.
     */
    private inline fun <reified T : Fragment> open(bundle: Bundle): T = open(
        Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT, T::class.java.name).putExtras(bundle),
    )

    /** 选择日期: the date picker that the calendar tab opens. */
    private fun openPicker(page: CalenderFragment): Dialog {
        // The first child of topLl opens the picker; after an idle second the picker is taken as
        // the latest shown dialog.
        page.binding.topLl.getChildAt(0).performClick()
        waitFor()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Fetches a day's ByDay from the server through the Koin-provided MainApi, blocking the test
     * thread.
     */
    private fun day(date: String): ByDay = runBlocking { GlobalContext.get().get<MainApi>().queryByDay(date) }

    @Test
    fun calendarTabShowsThePickedDaysAlmanac() {
        val (_, page) = calendarTab()
        val calendar = page.binding.calendarView
        // Scrolling to December 2024 makes the view model load the 1st, and the test waits until
        // it has.
        calendar.scrollToCalendar(2024, 12, 1)
        waitFor { page.viewModel.dayInfo.value?.riqi == "2024-12-01" }

        // cell matches the text before the first space or newline, so "25" matches even when a
        // holiday mark or second line follows it.
        cell(calendar, 25).performClick()
        waitFor { page.viewModel.dayInfo.value?.riqi == "2024-12-25" }

        // The expected lunar text is built with the same lunar library: month name, 月, then the
        // day name.
        val lunar = Solar.fromYmd(2024, 12, 25).lunar
        assertEquals("${lunar.monthInChinese}月${lunar.dayInChinese}", page.binding.calenderDetailsTv1.text)
        assertTrue(texts(page.requireView()).containsAll(listOf("2024年12月", "2024年12月25日", "星期三", page.viewModel.dayInfo.value!!.ganzhi)))
        assertEquals("圣诞节", page.viewModel.festival.get())
        assertEquals(true, page.viewModel.showFestival.get())
    }

    @Test
    fun holidaysAreMarkedOnTheCalendarAndStored() {
        val (_, page) = calendarTab()
        // Holidays are checked for the current year, which the tab stores on start without any
        // scrolling.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val db = HolidayDataBase.getInstance().openHelper.readableDatabase
        // Reads isHoliday straight from the table through Room's open helper; null means no row
        // for that day.
        fun stored(month: Int, day: Int) = db.query(
            "SELECT isHoliday FROM tb_holiday_data WHERE year = ? AND month = ? AND day = ?", arrayOf(year, month, day),
        ).use { if (it.moveToFirst()) it.getInt(0) else null }
        waitFor { stored(10, 1) != null }

        // October 1 is stored with 1 and October 9 has no row; the grid shows this as a first line
        // of "1 休" versus plain "9".
        assertEquals(1, stored(10, 1))
        assertEquals(null, stored(10, 9))
        page.binding.calendarView.scrollToCalendar(year, 10, 1)
        assertTrue(cell(page.binding.calendarView, 1).text.startsWith("1 休\n"))
        assertTrue(cell(page.binding.calendarView, 9).text.startsWith("9\n"))
    }

    @Test
    fun datePickersMoveTheCalendar() {
        val (_, page) = calendarTab()
        val lunarPicker = openPicker(page)
        // The year wheel starts at 1901, so index 2023 - 1901 = 122 picks 2023. Month index 2 and
        // day index 4 give the lunar date noted beside them, which the assertion shows to be solar
        // 2023-03-26.
        lunarPicker.findViewById<WheelView>(R.id.year_wheel_view).scrollTo(2023 - 1901)
        lunarPicker.findViewById<WheelView>(R.id.month_wheel_view).scrollTo(2) // 闰二月
        lunarPicker.findViewById<WheelView>(R.id.day_wheel_view).scrollTo(4) // 初五
        // The idle second lets the wheels settle before 确定 is pressed.
        waitFor()
        find(lunarPicker.window!!.decorView, "确定")!!.performClick()
        waitFor { page.viewModel.dayInfo.value?.riqi == "2023-03-26" }
        assertEquals(listOf(2023, 3, 26), page.binding.calendarView.selectedCalendar.run { listOf(year, month, day) })

        val picker = openPicker(page)
        // tvSwitch switches the dialog to the solar DatePicker, whose months are zero-based:
        // updateDate(2024, 9, 1) means 2024-10-01.
        picker.findViewById<View>(R.id.tvSwitch).performClick()
        picker.findViewById<DatePicker>(R.id.datePicker).updateDate(2024, 9, 1)
        find(picker.window!!.decorView, "确定")!!.performClick()
        waitFor { page.viewModel.dayInfo.value?.riqi == "2024-10-01" }
        assertEquals("国庆节", page.viewModel.festival.get())
        // Confirming the solar date also closes the dialog.
        assertEquals(false, picker.isShowing)
    }

    @Test
    fun theSolarPickerOffersOnlyTheCalendarsDaysSoItOpensAgain() {
        val (_, page) = calendarTab()
        val picker = openPicker(page)
        picker.findViewById<View>(R.id.tvSwitch).performClick()
        val date = picker.findViewById<DatePicker>(R.id.datePicker)
        // A year of 2100 is clamped to 2099, the picker's last year; after confirming, the tab
        // must still open a picker.
        date.updateDate(2100, 5, 1)
        assertEquals(2099, date.year)
        find(picker.window!!.decorView, "确定")!!.performClick()
        waitFor()

        val again = openPicker(page)
        // The second open gives a different dialog that is showing.
        assertTrue(again !== picker && again.isShowing)
    }

    @Test
    fun almanacPageListsEachDaysYiEntries() {
        val (activity, page) = calendarTab()
        // Opens the almanac page from the parent row of calenderDetailsTv1 and waits for its
        // ByDay. Each list row's title must match, in order, the name that the ritual, life and
        // house items give for a yi entry's code p; getValue fails on a code with no name.
        fun almanac(): ByDay {
            (page.binding.calenderDetailsTv1.parent as View).performClick()
            val almanac = opened<AlmanacFragment>(activity)
            waitFor { almanac.viewModel.byDay.value != null }
            val list = almanac.binding.rvCalendar
            // ShouldViewModel is built only for its item lists, which map each code p to its name
            // r.
            val names = ShouldViewModel(activity.application, almanac.viewModel.mainApi, Bundle())
                .run { ritualItems + lifeItems + houseItems }.associate { it.p to it.r }
            val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemAlmanacYiBinding>(list.getChildAt(it))!!.title }
            assertEquals(almanac.viewModel.byDay.value!!.yiji!!.yi!!.map { names.getValue(it.p) }, rows)
            return almanac.viewModel.byDay.value!!
        }
        // Today in UTC-12 (Etc/GMT+12) is always another day than today in UTC+14 (Etc/GMT-14).
        val zone = TimeZone.getDefault()
        // The default zone is restored in finally, so later tests keep the JVM's zone even when an
        // assertion fails.
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
            val day = almanac()
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
            // Almanac pages opened under the two zones must load different riqi values, so the
            // page takes today's date from the default zone.
            assertTrue(day.riqi != almanac().riqi)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun almanacPageShowsTheDayAndItsYiButtonOpensShould() {
        val (activity, page) = calendarTab()
        (page.binding.calenderDetailsTv1.parent as View).performClick()
        // The row click started the almanac page; opened builds that page from the started intent.
        val almanac = opened<AlmanacFragment>(activity)
        waitFor { almanac.viewModel.byDay.value != null }

        val day = almanac.viewModel.byDay.value!!
        assertEquals(page.viewModel.dayInfo.value!!.riqi, day.riqi)
        val shown = texts(almanac.requireView())
        // The page shows the ganzhi, the date followed by 星期 and xingqi's c, and the chong entries
        // joined by newlines.
        assertTrue(shown.containsAll(listOf(day.ganzhi, "${day.riqi} 星期${day.xingqi!!.c}", day.chong!!.toList().joinToString("\n"))))
        // Each "0" in jx matches one text on the page that reads 凶.
        assertEquals(day.jx!!.count { it == "0" }, shown.count { it == "凶" })

        almanac.requireView().findViewById<View>(R.id.almanacYi).performClick()
        // The yi button passes the same ByDay on to the should page as shouldDay.
        assertEquals(day, opened<ShouldFragment>(almanac.requireActivity()).viewModel.shouldDay)
    }

    @Test
    fun hourPageListsTheTwelveSlotsWithTheirLuck() {
        val (activity, page) = calendarTab()
        // calenderTopIc1 opens the hour page, built from the intent it starts.
        page.binding.calenderTopIc1.performClick()
        val hour = opened<HourFragment>(activity)

        val shichen = page.viewModel.dayInfo.value!!.shichen!!
        assertEquals(12, hour.binding.hourRv.adapter!!.itemCount)
        val first = texts(hour.binding.hourRv.getChildAt(0))
        // The first slot covers 23:00-1:00; a jx of "1" shows 吉 and anything else shows 凶, the
        // same rule checked for all twelve slots in the view model.
        assertEquals(listOf(shichen.shi!![0], "23:00-1:00", if (shichen.jx!![0] == "1") "吉" else "凶"), first.take(3))
        assertEquals(shichen.jx!!.map { if (it == "1") "吉" else "凶" }, hour.viewModel.hours.map { it.jx })
    }

    @Test
    fun shouldTileOpensTheAuspiciousHoursOfTheDayForIt() {
        // The date is sent to the server without zero padding.
        val day = day("2024-3-1")
        val should = open<ShouldFragment>(Bundle().apply { putParcelable("almanac_should", day) })
        assertEquals(8, should.binding.shouldRv1.adapter!!.itemCount)
        assertEquals(8, should.binding.shouldRv2.adapter!!.itemCount)
        assertEquals(14, should.binding.shouldRv3.adapter!!.itemCount)

        // The first item of the first list has code jiehun; the hour page gets it as selectedDay,
        // together with the same ByDay.
        should.binding.shouldRv1.getChildAt(0).performClick() // 结婚
        val hours = opened<AuspiciousDayFragment>(should.requireActivity())
        assertEquals(day, hours.viewModel.almanacDay)
        assertEquals("jiehun", hours.viewModel.selectedDay!!.p)
    }

    @Test
    fun auspiciousHoursListTheGoodSlotsOrTheEmptyView() {
        // Builds the auspicious-hour page straight from a bundle holding a day's ByDay and an
        // ItemDay code with its name.
        fun page(date: String, code: String) = open<AuspiciousDayFragment>(Bundle().apply {
            putParcelable("should_auspicious_day", day(date))
            putParcelable("should_auspicious_day_text", ItemDay(code, "结婚"))
        })
        val good = page("2024-3-1", "jiehun") // a 宜嫁娶 day
        val lucky = good.viewModel.almanacDay!!.shichen!!.jx!!.count { it == "1" }
        // The list holds one row for each shichen slot whose jx is "1".
        assertEquals(lucky, good.binding.dayRv.adapter!!.itemCount)
        assertTrue(good.binding.dayRv.isShown)
        assertTrue(texts(good.requireView()).containsAll(listOf("结婚吉日", "更多结婚吉日")))

        // On 2024-3-5 no slot fits, so the list is empty and hidden, and the empty-state text is
        // shown instead.
        val none = page("2024-3-5", "jiehun")
        assertEquals(0, none.binding.dayRv.adapter!!.itemCount)
        assertEquals(false, none.binding.dayRv.isShown)
        assertTrue(find(none.requireView(), "当天没有适合的吉时")!!.isShown)
    }

    @Test
    fun auspiciousDaysShowTheYearsMonthsWithTheLuckyDaysMarked() {
        val hours = open<AuspiciousDayFragment>(Bundle().apply {
            putParcelable("should_auspicious_day", day("2024-3-1"))
            putParcelable("should_auspicious_day_text", ItemDay("banjia", "搬家"))
        })
        // The more button's label is 更多, then the ItemDay name, then 吉日.
        find(hours.requireView(), "更多搬家吉日")!!.performClick()
        val more = opened<AuspiciousDayMoreFragment>(hours.requireActivity())

        val shown = texts(more.requireView())
        assertTrue(shown.containsAll(listOf("2024年搬家吉日", "2024年1月", "2024年12月")))
        // The expected days come from the luckyDay.json asset, where the banjia array holds one
        // array per month, so index 2 is March.
        val json = JSONObject(RuntimeEnvironment.getApplication().assets.open("luckyDay.json").reader().readText())
        val march = json.getJSONArray("banjia").getJSONArray(2).let { days -> (0 until days.length()).map { days.getString(it) } }
        val grid = more.binding.item3.itemMoreMonth
        assertEquals(42, grid.adapter!!.itemCount) // 2024-02-25 (Sunday) to 2024-04-06
        // A cell counts as marked when its background is a ColorDrawable with a non-zero colour;
        // the first texts of the marked cells, in grid order, must equal the asset's March list.
        val marked = (0 until grid.childCount).map { texts(grid.getChildAt(it)) to grid.getChildAt(it).background }
            .filter { (_, background) -> background != null && (background as android.graphics.drawable.ColorDrawable).color != 0 }
            .map { (cellTexts, _) -> cellTexts.first() }
        assertEquals(march, marked)
    }
}
