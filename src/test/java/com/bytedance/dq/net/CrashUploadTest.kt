/*
 * Runs the crash upload and network check tasks against a local CollectorServer whose url is
 * passed through the collector.url system property. It checks three things: a crash JSON is posted
 * with upload_scene set to direct; Reporter.send reports a full or stopped collector as a response
 * code; NetworkCheckTask stores network availability in the apm_status preferences and sends what
 * was held while the collector was down.
 */
package com.bytedance.dq.net

import android.content.Context
import android.net.ConnectivityManager
import collector.CollectorServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashUploadTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var collector: CollectorServer

    @Before
    fun setUp() {
        // Port 0 takes a free port; the url is published before any task runs and cleared in
        // tearDown.
        collector = CollectorServer(0)
        System.setProperty("collector.url", collector.url())
    }

    @After
    fun tearDown() {
        collector.stop()
        System.clearProperty("collector.url")
        stopKoin()
    }

    private fun networkAvailable() = context.getSharedPreferences("apm_status", 0).getBoolean("network_available", false)

    @Test
    fun crashIsPostedToTheCollectorAndTheResultReported() {
        CrashUploadTask(JSONObject().put("crash", "boom")).run()
        val sent = JSONObject(collector.bodies("/apm/collect/crash", 1).single())
        assertEquals("boom", sent.getString("crash"))
        assertEquals("direct", sent.getString("upload_scene"))

        // With capacity 1 the collector answers 503; once it is stopped, send returns code 207
        // rather than throwing.
        collector.capacity = 1
        assertEquals(503, Reporter.send("/apm/collect/crash", "{}", false).code)
        collector.stop()
        assertEquals(207, Reporter.send("/apm/collect/crash", "{}", false).code)
    }

    @Test
    fun networkCheckReadsTheActiveNetworkThenSendsWhatWaited() {
        collector.stop()
        // The collector is down when this is sent with true as the last argument. The next
        // NetworkCheckTask run delivers the body to the new collector's crash path, even though an
        // absolute address was given here.
        Reporter.send("https://apmplus.volces.com/apm/collect/crash", """{"n":1}""", true)
        collector = CollectorServer(0)
        System.setProperty("collector.url", collector.url())

        NetworkCheckTask(context).run()
        assertTrue(networkAvailable())
        assertEquals(listOf("""{"n":1}"""), collector.bodies("/apm/collect/crash", 1))

        // With no active network info, the next check stores network_available as false.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        NetworkCheckTask(context).run()
        assertFalse(networkAvailable())
    }
}
