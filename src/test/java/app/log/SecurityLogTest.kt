/*
 * Runs LogCleaner, LogCleanTask and ErrorLogger against a temporary folder and a local
 * CollectorServer, whose URL is published through the "collector.url" system property before each
 * test. logDir writes two old logs and today's. Cleaning sends the later old log and leaves only
 * today's file, while a refused upload keeps the log it tried to send. ErrorLogger's directory,
 * file name and tag are static, and tearDown resets the tag.
 */
package app.log

import collector.CollectorServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.json.JSONObject
import security.LogUploader
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class SecurityLogTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var collector: CollectorServer

    @Before
    fun setUp() {
        collector = CollectorServer(0)
        System.setProperty("collector.url", collector.url())
    }

    @After
    fun tearDown() {
        collector.stop()
        System.clearProperty("collector.url")
        ErrorLogger.logTag = ""
    }

    private fun logDir(): File {
        val dir = folder.newFolder("logs")
        // Today's log is named from the current date in yyyyMMdd, so it is always seen as current
        // and kept.
        val today = SimpleDateFormat("yyyyMMdd").format(Date()) + ".log"
        for (name in listOf("20240101.log", "20240102.log", today)) File(dir, name).writeText("lines of $name")
        return dir
    }

    @Test
    fun yesterdaysLogIsUploadedAndOldLogsRemoved() {
        val dir = logDir()
        val cleaner = LogCleaner(dir.path, LogUploader())
        // The cleaner reports a callback because a LogUploader was passed in.
        assertTrue(cleaner.hasCallback())
        LogCleanTask(cleaner).run()

        // single() fails unless exactly one body reached /security/log; it holds the later old
        // log's text.
        val sent = JSONObject(collector.bodies("/security/log", 1).single())
        assertEquals("id", sent.getString("type"))
        assertEquals("lines of 20240102.log", sent.getString("error"))
        // Only today's log survives.
        assertEquals(1, dir.list()!!.size)
    }

    @Test
    fun failedUploadKeepsTheLogItTried() {
        val dir = logDir()
        // The collector accepts as many posts as its capacity, so 0 makes every upload fail.
        collector.capacity = 0
        LogCleaner.cleanOldLogs(LogCleaner(dir.path, LogUploader()))
        // The oldest log is still deleted, so the folder holds the failed one and today's.
        assertTrue(File(dir, "20240102.log").exists())
        assertEquals(2, dir.list()!!.size)
    }

    @Test
    fun errorLinesAreAppendedAndTheLogStartsOverPast50KB() {
        ErrorLogger.logDir = folder.newFolder("errors").path
        ErrorLogger.logFileName = "20240103.log"
        ErrorLogger.logTag = "pay"
        // Each line is written as the tag, a comma and a space, then the exception's toString.
        ErrorLogger.logException(IllegalStateException("boom"))
        val log = File(ErrorLogger.logDir, "20240103.log")
        assertTrue(log.readText().startsWith("pay, java.lang.IllegalStateException: boom"))
        ErrorLogger.appendLogLines(arrayListOf("a".repeat(30000)))
        assertTrue(log.length() > 30000)
        ErrorLogger.appendLogLines(arrayListOf("b".repeat(30000)))
        // The two 30 000-character lines together pass the size limit, so the file starts over and
        // holds only the tag and the new line.
        assertEquals("pay, " + "b".repeat(30000) + "\n", log.readText())
    }

    @Test
    fun recordLineCutsIdsAtTwentyChars() {
        // The record is comma-separated. The 25-character third id is cut to 20, and a null field
        // is written as the text "null".
        val line = SecurityInfo("u1", "utd", "a".repeat(25), null, "apd").toString().split(",")
        assertEquals(17, line[0].length)
        assertEquals(listOf("u1", "utd", "APPSecuritySDK-ALIPAYSDK", "3.4.0.202311031119", "a".repeat(20), "null", "apd"), line.drop(1))
    }
}
