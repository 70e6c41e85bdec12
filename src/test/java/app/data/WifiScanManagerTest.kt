/*
 * Feeds WifiScanManager 30 scan results through Robolectric's shadow WifiManager and checks that
 * its cache keeps every one, sorted by signal level from strongest to weakest.
 */
package app.data

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.WifiScanResultBuilder

@RunWith(RobolectricTestRunner::class)
class WifiScanManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `more than 25 access points are all kept, strongest first`() {
        // the access points' permission is checked under its encoded name
        shadowOf(app).grantPermissions("EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF")
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // the 1st at -49 dBm and the 26th at -50 dBm once shared a place in the sort
        val levels = listOf(-49) + List(24) { -60 - it } + List(5) { -50 }
        shadowOf(wifiManager).setScanResults(levels.mapIndexed { i, level ->
            WifiScanResultBuilder().setBssid(String.format("00:1a:2b:3c:4e:%02x", i)).setRssi(level).build()
        })
        val wifi = WifiScanManager(app, wifiManager, Handler(Looper.getMainLooper()))
        wifi.updateScanResults(false)
        // The expected list is the same levels sorted in descending order, so both the count and
        // the order are checked.
        assertEquals(levels.sortedDescending(), wifi.getCachedResults().map { it.level.toInt() })
    }
}
