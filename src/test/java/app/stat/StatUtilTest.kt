/*
 * RecordStore keeps pending stat records in the app's storage, as a map from id to body. A
 * StatTracker collects items for a category, and appendRecordSync or appendRecord turns them into
 * a record. Records are posted to the CollectorServer's /stat/v2, whose address comes from the
 * "collector.url" property. The collector accepts up to its capacity and counts refusals, which
 * lets the tests check send order, queue trimming and retry stop points.
 */
package app.stat

import app.trace.StatTracker
import collector.CollectorServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatUtilTest {
    private val context = RuntimeEnvironment.getApplication()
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
        stopKoin()
    }

    /**
     * loadRecords returns the stored map of id to record.
     */
    private fun stored() = StatUtil.RecordStore.loadRecords(context).entries

    @Test
    fun recordIsSentThenFourQueuedOnesAndSentRecordsRemoved() {
        // Five queued records are stored, "oldN" under "idN".
        for (i in 1..5) StatUtil.RecordStore.appendRecordEntry(context, "old$i", "id$i")
        val tracker = StatTracker()
        StatUtil.recordEvent(tracker, "pay_start")
        StatUtil.appendRecordSync(context, tracker, "pay", "id0")

        val sent = collector.bodies("/stat/v2", 5)
        // The new record is sent first; recordEvent's item carries the "biz|" prefix.
        assertEquals("""{"category":"pay","items":["biz|pay_start"]}""", sent[0])
        // Only four queued records follow, in order, so old5 is left.
        assertEquals(listOf("old1", "old2", "old3", "old4"), sent.drop(1))
        // Removal of sent records can end after the call returns, so the store is polled up to 50
        // times, 100 ms apart, until one record is left.
        repeat(50) { if (stored().size > 1) Thread.sleep(100) }
        assertEquals(mapOf("id5" to "old5"), stored())
    }

    @Test
    fun queueIsClearedOncePastTwenty() {
        val tracker = StatTracker()
        StatUtil.recordInfo(tracker, "pay", "open", "cashier")
        for (i in 1..21) StatUtil.appendRecord(context, tracker, "pay", "id$i")
        // appendRecord only stores here: 21 records are kept.
        assertEquals(21, stored().size)
        StatUtil.appendRecord(context, tracker, "pay", "id22")
        // Once the store holds more than 20, the next append clears it before adding, leaving just
        // id22.
        assertEquals(listOf("id22"), stored().keys.toList())
    }

    @Test
    fun retryStopsAtFirstFailure() {
        for (i in 1..3) StatUtil.RecordStore.appendRecordEntry(context, "old$i", "id$i")
        // Two posts are accepted and the third is refused.
        collector.capacity = 2
        // "new" is sent first, then the queue in order. old2 is refused, so the task stops, old1
        // is removed, and old2 and old3 stay.
        StatRetryTask("new", context).run()
        assertEquals(listOf("new", "old1"), collector.bodies("/stat/v2", 0))
        assertEquals(1, collector.refused)
        assertEquals(listOf("old2", "old3"), stored().values.toList())
    }
}
