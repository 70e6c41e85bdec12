/*
 * AliPayHandler.lookupAccount returns a success flag paired with an optional code and message.
 * Without a set status, PayTask gives 6001 and "unpaid"; after setNextStatusForTest("9000"), the
 * call succeeds with no detail.
 */
package app.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AliPayHandlerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun payIsUnpaidUntilATestSetsItPaid() {
        // The activity is only created, not set up, since lookupAccount just needs an instance.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals(false to (6001 to "unpaid"), AliPayHandler().lookupAccount(activity, "order=1"))
        PayTask.setNextStatusForTest("9000")
        assertEquals(true to null, AliPayHandler().lookupAccount(activity, "order=1"))
    }
}
