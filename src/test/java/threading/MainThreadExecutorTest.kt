/*
 * Checks the executor from MainExecutorHolder.getInstance. From a worker thread, call(Callable)
 * runs the callable on the main looper and blocks for its result, while call with a millisecond
 * timeout throws TimeoutException when no result arrives in time. Robolectric's main looper runs
 * posted work only when idled, so the test thread idles it and joins the worker every 10 ms until
 * the worker ends.
 */
package threading

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainThreadExecutorTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun callFromWorkerRunsOnMainLooperAndBlocksForTheResult() {
        val executor = MainExecutorHolder.getInstance()
        var result: Any? = null
        // The callable reports whether it runs on the main looper, so a true result proves the hop
        // to the main thread.
        val worker = thread { result = executor.call(Callable { Looper.myLooper() == Looper.getMainLooper() }) }
        // Without this idling, the posted callable would never run and the untimed call would
        // block forever.
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            worker.join(10)
        }
        assertEquals(true, result)
    }

    @Test
    fun timedCallThrowsWhenTheLooperDoesNotAnswerInTime() {
        val executor = MainExecutorHolder.getInstance()
        var error: Throwable? = null
        val started = System.nanoTime()
        // The test thread does not idle the looper here, so the callable cannot run and the 200 ms
        // timeout must fire; join waits at most 5 s.
        thread {
            try {
                executor.call(Callable { 1 }, 200L)
            } catch (e: TimeoutException) {
                error = e
            }
        }.join(5000)
        assertTrue(error is TimeoutException)
        // The call must have waited at least the full 200 ms before throwing.
        assertTrue(System.nanoTime() - started >= 200_000_000L)
    }

    @Test
    fun lateResultOfATimedOutCallIsNotTakenByTheNextCall() {
        val executor = MainExecutorHolder.getInstance()
        val timedOut = CountDownLatch(1)
        var result: Any? = null
        val worker = thread {
            try {
                executor.call(Callable { "old" }, 100L)
            } catch (e: TimeoutException) {
                timedOut.countDown()
            }
            result = executor.call(Callable { "new" })
        }
        // The looper is not idled until the timeout has happened, so the first call cannot succeed
        // by accident.
        assertTrue(timedOut.await(5, TimeUnit.SECONDS))
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            worker.join(10)
        }
        assertEquals("new", result)
    }
}
