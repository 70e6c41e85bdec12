/*
 * Runs LocationClient once with a simulated LTE cell and three Wi-Fi access points, then checks
 * the fix built from NetLocServer's answer and what the scan leaves in CollectScheduler's Wi-Fi
 * cache. Static state that outlives a test (the API key, the last fix and the scan times) is reset
 * before the client starts. tearDown stops the server, clears its URL property and stops Koin.
 */
package location.client

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import app.data.ApiKeyFileWriter
import app.data.AppIdentity
import app.data.CollectScheduler
import app.data.LastLocationManager
import app.data.LocationBuffer
import app.data.ScanRecord
import app.data.WifiScanManager
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.loc.u
import netloc.NetLocServer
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
import org.robolectric.shadows.WifiScanResultBuilder

@RunWith(RobolectricTestRunner::class)
class CellWifiLocationTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Being a field, the server is created anew for each test instance, and tearDown stops it.
     */
    private val server = NetLocServer(0)

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(LocationBuffer.SERVER_URL)
        stopKoin()
    }

    @Test
    fun `the cells and access points around go to the location server, whose fix reaches the callback`() {
        // Set before the client starts, so the client sends its requests to this server.
        System.setProperty(LocationBuffer.SERVER_URL, server.url())
        // the access points' permission is checked under its encoded name
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF")
        val cell = CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("00").setTac(4566).setCi(27305).build()
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(cell).build()))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setScanResults(listOf(
            WifiScanResultBuilder().setBssid("00:1a:2b:3c:4d:01").setRssi(-50).setFrequency(2412).build(),
            WifiScanResultBuilder().setBssid("00:1a:2b:3c:4d:02").setRssi(-70).setFrequency(2437).build(),
            WifiScanResultBuilder().setBssid("0a:0b:0c:0d:0e:0f").setRssi(-40).setFrequency(2462).build()))
        u.updatePrivacyShow(app, true, true)
        u.updatePrivacyAgree(app, true)
        AppIdentity.apiKey = ""
        LastLocationManager.lastFix = null
        // the scan times all scanners share, as at the app's start (an earlier test's scan leaves them)
        WifiScanManager.lastScanTime = 0L
        WifiScanManager.lastSeenScanTime = 0L
        ApiKeyFileWriter(app, "0123456789abcdef0123456789abcdef").run()
        val fixes = mutableListOf<AmapLocation>()
        LocationClient(app).startLocation { fixes += it }
        // Waits up to 100 rounds of 50 ms, about 5 s, idling the main looper each round, and stops
        // at the first fix.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fixes.isNotEmpty()) break
            Thread.sleep(50)
        }
        // single fails if the callback ran zero times or more than once.
        val fix = fixes.single()
        // the known access points' centre, the one 20 dB stronger weighing ten times as much
        assertEquals(5, fix.locationType)
        assertEquals("GCJ02", fix.coordType)
        // The -40 dBm access point, though strongest, is not in the mean; of the other two, the
        // one at -50 counts ten times the one at -70, giving about 39.916418.
        assertEquals((39.91640 * 10 + 39.91660) / 11, fix.latitude, 1e-6)
        assertEquals((116.41020 * 10 + 116.41060) / 11, fix.longitude, 1e-6)
        // the scan's access points were handed in to the collection, whose counts go out as their ranks
        assertEquals(listOf(1, 1, 1), listOf("00:1a:2b:3c:4d:01", "00:1a:2b:3c:4d:02", "0a:0b:0c:0d:0e:0f")
            .map { CollectScheduler.lookup(CollectScheduler.getInstance().wifiCache, ScanRecord.parseBssid(it)).toInt() })
    }
}
