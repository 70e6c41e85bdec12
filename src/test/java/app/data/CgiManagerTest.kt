/*
 * Checks that CgiManager.refresh rereads cells only once 45 s have passed since the last read. The
 * shadow telephony serves one registered LTE cell whose id the test changes, and idling the main
 * looper advances the clock.
 */
package app.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CgiManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `refresh reads the cells again only 45 seconds after the last read`() {
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // Replaces the cell list with one registered LTE cell, where only the cell id varies.
        fun around(ci: Int) = telephony.setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("00").setTac(4566).setCi(ci).build()).build()))
        // Granted before construction because the listener reads cells as it registers.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // the listener reads the cells (none yet) as it is registered
        val cgi = CgiManager(app, Handler(Looper.getMainLooper()))
        around(27305)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        cgi.refresh(false, false)
        assertEquals(27305, cgi.allCells.single().cid)
        around(27306)
        // 44 s after the read of 27305, the old cell is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44))
        cgi.refresh(false, false)
        assertEquals(27305, cgi.allCells.single().cid)
        // One more second makes 45, so this refresh reads 27306.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cgi.refresh(false, false)
        assertEquals(27306, cgi.allCells.single().cid)
    }
}
