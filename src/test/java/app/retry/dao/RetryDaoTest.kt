/*
 * Builds an in-memory Room RetryDatabase for each test instance and runs its retryDao through
 * insert, update, delete and the two continuation-taking queries. await bridges those two queries
 * into the running coroutine.
 */
package app.retry.dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.welsalia.retry.RetryContinuation
import com.welsalia.retry.db.RetryDatabase
import com.welsalia.retry.db.entity.RetryEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class RetryDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RetryDatabase::class.java).build()
    private val dao = db.retryDao

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    /** deleteExpired and queryAll take the retry module's continuation as their last argument. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> await(call: (RetryContinuation) -> Any?): T =
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> call(RetryContinuation(c)) } as T

    @Test
    fun rowsAreInsertedUpdatedQueriedAndDeleted() = runBlocking {
        // A null id lets Room assign one, and insert returns it; !! fails the test if none is
        // returned.
        val id = dao.insert(RetryEntity(null, "{}", "pay", 0, 3, 10L, 100L))!!
        dao.insert(RetryEntity(null, "[]", "stat", 0, 3, 10L, 50L))
        val third = dao.insert(RetryEntity(null, "x", "log", 0, 3, 10L, 300L))!!

        // The row with the same id is updated, changing 0 to 2.
        dao.update(RetryEntity(id, "{}", "pay", 2, 3, 10L, 100L))
        // The third row is removed by its id.
        dao.delete(third)
        // With 100, the row whose last value is 50 is removed and the row at 100 stays, so only
        // values below the cut-off go.
        await<Unit> { dao.deleteExpired(100L, it) }

        val rows = await<List<RetryEntity>> { dao.queryAll(it) }
        assertEquals(listOf(RetryEntity(id, "{}", "pay", 2, 3, 10L, 100L)), rows)
    }
}
