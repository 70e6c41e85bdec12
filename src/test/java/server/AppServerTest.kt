/*
 * Starts AppServer, an in-process com.sun HttpServer, and points the app's network layer at it by
 * setting NetClient.SERVER_URL to the port the server reports. The tests then use the
 * CalenderViewModel and SimpleHttpApi that Koin provides. Each request goes through await, which
 * runs it via the view model's execute and pumps the main looper until a result arrives. The
 * cleanup order is: Koin stopped, property cleared, server stopped.
 */
package server

import android.os.Looper
import api.SimpleHttpApi
import app.di.NetClient
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.HolidayDataBean
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app reaches the server stand-in through its own network layer, pointed at it by the setting. */
@RunWith(RobolectricTestRunner::class)
class AppServerTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = AppServer.start()
        // The property is set after start() so the URL carries the port the server actually bound.
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        // stop(0) shuts the server down without a delay.
        stopKoin()
        System.clearProperty(NetClient.SERVER_URL)
        server.stop(0)
    }

    /** Runs block on the view model as the pages do, and waits on the main looper for its result. */
    private fun <T> CalenderViewModel.await(block: suspend () -> T): T {
        // Stays null until the success or error handler runs on the main looper; the loop below
        // pumps that looper.
        var result: Result<T>? = null
        execute { block() }.onSuccess { result = Result.success(it) }.onError { result = Result.failure(it) }
        // Polls every 10 ms for at most 10 s; if nothing arrives, result!! throws.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A failure from execute is rethrown here, so a server error fails the test instead of
        // passing silently.
        return result!!.getOrThrow()
    }

    @Test
    fun queryByDayAnswersTheDaysAlmanac() {
        val viewModel = GlobalContext.get().get<CalenderViewModel>()

        // The unpadded date "2024-3-5" comes back as riqi "2024-03-05".
        val spring: ByDay = viewModel.await { viewModel.queryByDay("2024-3-5") }
        assertEquals("2024-03-05", spring.riqi)
        assertEquals(listOf("甲辰", "正", "廿五"), spring.yinli!!.let { listOf(it.cnian, it.cyue, it.cri) })
        assertEquals("二", spring.xingqi!!.c)
        // shichen.jx holds 12 entries for the day.
        assertEquals(12, spring.shichen!!.jx!!.size)
        assertTrue(spring.yiji!!.yi!!.any { it.p == "jisi" }) // 宜祭祀

        val autumn: ByDay = viewModel.await { viewModel.queryByDay("2023-10-1") }
        assertEquals(listOf("癸卯", "八", "十七"), autumn.yinli!!.let { listOf(it.cnian, it.cyue, it.cri) })
        assertEquals("日", autumn.xingqi!!.c)
        // After both requests have ended, loading is back to false.
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun holidayRequestReachesTheStandIn() {
        val koin = GlobalContext.get()
        val viewModel = koin.get<CalenderViewModel>()

        val response = viewModel.await {
            koin.get<SimpleHttpApi>().get("http://timor.tech/api/holiday/year/2023", emptyMap(), emptyMap())
        }
        assertEquals("127.0.0.1", response.raw().request.url.host)
        val holidays = NetClient.moshi.adapter(HolidayDataBean::class.java).fromJson(response.body()!!.string())!!

        // Holidays are keyed by "MM-DD"; 10-07 is present but marked as not a holiday.
        assertEquals(HolidayDataBean.Item("2023-10-01", true), holidays.holiday["10-01"])
        assertEquals(false, holidays.holiday["10-07"]!!.holiday) // 调休上班
    }
}
