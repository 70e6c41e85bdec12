/*
 * Checks that ReportManager.createRecord builds its entry from the device source. The message is
 * brand, model, 35 and package name joined by commas, the deviceId is 32 characters and is also
 * used as the tag, and the message plus a newline is written to files/report_source. tearDown
 * nulls ReportSource.instance so the next test builds the source again.
 */
package report

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        ReportSource.instance = null
        stopKoin()
    }

    @Test
    fun recordIsBuiltFromTheDeviceSource() {
        val entry = ReportManager.createRecord(context)
        assertEquals("${android.os.Build.BRAND},${android.os.Build.MODEL},35,${context.packageName}", entry.message)
        assertEquals(32, entry.deviceId.length)
        // assertSame: the tag is the very same String object as deviceId, not just an equal one.
        assertSame(entry.deviceId, entry.tag)
        assertEquals(entry.message + "\n", File(context.filesDir, "report_source").readText())
    }
}
