/*
 * Robolectric tests of the SDK's uploads against a local CollectorServer, whose URL reaches the
 * code through the collector.url system property. Records are cached as files ending in .0 under
 * cacheDir/loc/<kind>, and an upload sends what fits and leaves the rest cached. idle() waits on
 * TaskHub's executor so caching and uploads have finished before each assertion. The ANR tests
 * reset the stored upload state first.
 */
package app.data

import collector.CollectorServer
import com.loc.u
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var collector: CollectorServer

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port.
        collector = CollectorServer(0)
        System.setProperty("collector.url", collector.url())
        idle() // the reports MyApplication starts
    }

    @After
    fun tearDown() {
        collector.stop()
        System.clearProperty("collector.url")
        stopKoin()
    }

    private fun idle() {
        // Spins with no timeout until every task handed to the executor has completed.
        while (TaskHub.executor.completedTaskCount < TaskHub.executor.taskCount) Thread.sleep(10)
    }

    /**
     * File.list returns null when the directory is missing, hence the !!.
     */
    private fun cached(kind: String) = File(app.cacheDir, "loc/$kind").list { _, name -> name.endsWith(".0") }!!.size

    @Test
    fun `log records are cached, then sent within the 20 KB of one upload`() {
        for (mark in listOf("a", "b")) {
            // Two 15000-character payloads make 30000, over the 20 KB limit, so one upload can
            // take only one.
            LogUploader.uploadRecord(LogRecord(app, "core", "2.0", "O005").apply { setPayload(mark.repeat(15000)) }, app)
        }
        idle()
        assertEquals(2, cached("e"))
        LogUploader.UploadTask(app, 3).run()
        val sent = collector.records.single()
        // != on the two checks is an exclusive or: exactly one payload went out.
        assertTrue(sent.contains("a".repeat(15000)) != sent.contains("b".repeat(15000)))
        // the record past the limit waits for the next upload
        assertEquals(1, cached("e"))
    }

    @Test
    fun `an ANR event goes out with the hourly upload, once an hour`() {
        app.getSharedPreferences("loc_upload", 0).edit().clear().commit() // the hour MyApplication's upload began
        u.updatePrivacyAgree(app, true) // a refusal stops the uploads
        AnrReporter.hKeyRef = null // the rule kept from an earlier test's app
        AnrReporter.reportEvent(app, Logger2.getSdkInfo(), 2, "ANR", "at app.data.LocationService.run(LocationService.java:1)")
        AnrReporter.scheduleHKeyTask(app)
        val event = collector.bodies("/loc/d", 1).single()
        idle()
        assertTrue(event.contains("\"classname\":\"ANR\",\"detail\":\"at app.data.LocationService.run"))
        AnrReporter.reportEvent(app, Logger2.getSdkInfo(), 2, "ANR", "at app.data.GpsLocation.run")
        AnrReporter.scheduleHKeyTask(app)
        idle()
        // the second waits for the next hour
        assertEquals(1, collector.records.size)
        assertEquals(1, cached("d"))
    }

    @Test
    fun `an ANR report's detail holds only the lines of its own trace`() {
        app.getSharedPreferences("loc_upload", 0).edit().clear().commit()
        u.updatePrivacyAgree(app, true)
        AnrReporter.hKeyRef = null
        val traces = File("/data/anr/traces.txt") // the system's trace, read where a device keeps it
        // made is true only if the directories were created here, so the finally block removes
        // only those.
        val made = traces.parentFile!!.mkdirs()
        try {
            // a trace without the SDK's frames, which fills the ring of 10 lines, then the SDK's ANR
            for (frames in listOf("at a.B.c\n".repeat(10), "at a.B.c\nat app.data.LocationService.run\n")) {
                traces.writeText("----- pid 1 -----\n\"main\" prio=5\n$frames\n")
                AnrReporter.reportAnr(app)
            }
        } finally {
            traces.delete()
            if (made) traces.parentFile!!.delete() && File("/data").delete() // each only when empty
        }
        AnrReporter.scheduleHKeyTask(app)
        collector.bodies("/loc/d", 1)
        idle()
        // Lines are joined without separators, and the ten lines of the first trace are absent, so
        // only the trace of the SDK's own ANR went into the detail.
        assertTrue(collector.records.single().contains("\"detail\":\"\"main\" prio=5at a.B.cat app.data.LocationService.run\""))
    }
}
