/*
 * Exercises the statistics DAO against an in-memory Room database: rows inserted with status 1
 * count as pending and status 0 rows do not. The test walks one table through count, limited
 * query, query by name, bulk update, delete by id and deleteOldest, so each step's expected values
 * depend on the rows left by the steps before it.
 */
package app.statistics.dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.welsalia.statistics.db.StatisticsDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticsDaoTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty database; tearDown
     * closes it and also stops the Koin graph that the Robolectric application start sets up.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatisticsDatabase::class.java).build()
    private val dao = db.statisticsDao

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    private fun event(name: String, status: Int = 1) = StatisticsEntity().also { it.name = name; it.status = status; it.time = 5 }

    @Test
    fun pendingRowsAreCountedQueriedUpdatedAndDeleted() = runBlocking {
        val first = dao.insert(event("open"))
        dao.insert(event("pay"))
        dao.insert(event("open"))
        dao.insert(event("sent", status = 0))
        assertEquals(3, dao.countPending())
        assertEquals(2, dao.queryPendingLimit(2).size)

        val opens = dao.queryByName("open")
        // insert returns the new row id, and ids are consecutive here, so the two "open" rows are
        // first and first + 2, returned in insertion order.
        assertEquals(listOf(first, first + 2), opens.map { it.id })
        opens.forEach { it.status = 0 }
        dao.updateAll(opens)
        assertEquals(listOf("pay"), dao.queryPendingLimit(10).map { it.name })

        // first + 1 is the "pay" row, the last pending one; after it goes, three non-pending rows
        // remain (the two updated "open" rows and "sent").
        dao.delete(first + 1)
        assertEquals(0, dao.countPending())
        dao.deleteOldest()
        dao.deleteOldest()
        dao.insert(event("late"))
        assertEquals(listOf("late"), dao.queryPendingLimit(10).map { it.name })
        // The count stays 1, so the row this call removes is an older one and not the newer
        // pending "late" row.
        dao.deleteOldest()
        assertEquals(1, dao.countPending())
    }
}
