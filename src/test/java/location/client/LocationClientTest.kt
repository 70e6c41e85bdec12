/*
 * Checks that LocationClient, once privacy consent is given and an API key is written, delivers
 * fixes to its startLocation callback. The fixes are simulated through Robolectric's
 * LocationManager shadow. setUp resets the shared static state, grants fine location, moves the
 * main-looper clock 40 s forward and enables the GPS and network providers. start() then agrees,
 * writes the key file, builds the client, sets the mode, starts it and idles. Each simulate()
 * idles the main looper as well, so every delivered fix is already in fixes when the asserts run.
 */
package location.client

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.data.ApiKeyFileWriter
import app.data.AppIdentity
import app.data.LastLocationManager
import app.data.TaskHub
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.loc.u
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationClientTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Filled in arrival order by the callback that start() passes; JUnit builds a new test
     * instance per test, so each test begins with an empty list.
     */
    private val fixes = mutableListOf<AmapLocation>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun setUp() {
        // the app's start-up uploads read the privacy state too: let them end before it is reset
        while (TaskHub.executor.completedTaskCount < TaskHub.executor.taskCount) Thread.sleep(10)
        // Puts the loaded flag and the three privacy fields back to Unknow; with these reset,
        // constructing a client fails with #2001 until agree() runs, as the first test checks.
        u.loaded = false; u.privacyShow = u.d.Unknow; u.privacyInfo = u.b.Unknow; u.privacyAgree = u.a_2.Unknow
        // The key is emptied so construction fails with #2007 until start() writes a key file. The
        // cached fix and its store are cleared so that no fix stored by an earlier test can come
        // back as the cached one in the last test.
        AppIdentity.apiKey = ""
        LastLocationManager.lastFix = null
        LastLocationManager.dbStore = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the managers space fixes on the uptime: begin well after the boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        // Both providers are enabled, so the high-accuracy test can take GPS fixes and the
        // battery-saving test can take network fixes.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Shows the statement first and then agrees; with only setUp's reset in place, this call is
     * what turns the #2001 failure into #2007.
     */
    private fun agree() {
        u.updatePrivacyShow(app, true, true)
        u.updatePrivacyAgree(app, true)
    }

    private fun start(mode: AMapLocationMode = AMapLocationMode.Hight_Accuracy): LocationClient {
        agree()
        // Runs synchronously before the client is built, because construction with no key fails
        // with #2007.
        ApiKeyFileWriter(app, "0123456789abcdef0123456789abcdef").run()
        val client = LocationClient(app)
        // The mode must be set on the option before startLocation so that the start uses it.
        client.locationService.option.locationMode = mode
        client.startLocation { fixes += it }
        // Runs the start's main-looper work, so the providers are listened to before the test
        // simulates a fix.
        idle()
        return client
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun simulate(provider: String, lat: Double, lon: Double, mock: Boolean = false) {
        shadowOf(locationManager).simulateLocation(Location(provider).apply {
            // Each fix has 10 m accuracy and the current wall time; isMock is the flag the mock
            // test sets to true.
            latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis(); isMock = mock
        })
        idle()
    }

    /**
     * Gives "" when block does not throw, and also when the exception has no message. A
     * startsWith("#...") check therefore fails whenever construction succeeds.
     */
    private fun failure(block: () -> Unit): String =
        try { block(); "" } catch (e: Exception) { e.message ?: "" }

    @Test
    fun `construction stops without the privacy statement and without an API key`() {
        assertTrue(failure { LocationClient(app) }.startsWith("#2001"))
        agree()
        assertTrue(failure { LocationClient(app) }.startsWith("#2007"))
    }

    @Test
    fun `a GPS fix reaches the callback converted to GCJ02 and stop ends the updates`() {
        val client = start()
        simulate(LocationManager.GPS_PROVIDER, 39.915, 116.404)
        val fix = fixes.single()
        // Type 1 is what a GPS-provider fix reports here.
        assertEquals(1, fix.locationType)
        assertEquals("GCJ02", fix.coordType)
        // Worked example: the input 39.915, 116.404 comes out as 39.91640428, 116.41024450. That
        // is a shift of about +0.001404 in latitude and +0.006245 in longitude.
        assertEquals(39.91640428, fix.latitude, 1e-6)
        assertEquals(116.41024450, fix.longitude, 1e-6)
        client.stopLocation()
        idle()
        // This second fix differs from the first, yet after stop it adds nothing: the list stays
        // at one entry.
        simulate(LocationManager.GPS_PROVIDER, 39.916, 116.404)
        assertEquals(1, fixes.size)
    }

    @Test
    fun `mock GPS fixes are dropped`() {
        start()
        simulate(LocationManager.GPS_PROVIDER, 39.915, 116.404, mock = true)
        // The mock flag alone is enough for the fix to be dropped: the coordinates and provider
        // are the same as in the accepted GPS fix.
        assertEquals(0, fixes.size)
    }

    @Test
    fun `a network provider fix in the battery saving mode`() {
        start(AMapLocationMode.Battery_Saving)
        simulate(LocationManager.NETWORK_PROVIDER, 31.23, 121.47)
        // In Battery_Saving mode a network-provider fix reaches the callback with provider
        // "network".
        assertEquals("network", fixes.single().provider)
    }

    @Test
    fun `the stored last fix stands in for a failed one`() {
        val client = start()
        simulate(LocationManager.GPS_PROVIDER, 39.915, 116.404)
        client.stopLocation()
        // The stored fix here is the converted result of the GPS fix simulated above.
        LastLocationManager.lastFix = null // read back from the database
        client.startLocation { fixes += it }
        // No fix is simulated during this 31 s; the client then hands the callback the stored fix,
        // marked cached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val cached = fixes.last()
        assertTrue(cached.cached)
        // The cached latitude is the GCJ02 value, not the raw 39.915, so the converted fix is what
        // was stored.
        assertEquals(39.91640428, cached.latitude, 1e-6)
    }
}
