/*
 * Drives the nearby food tab inside MainActivity under Robolectric while AppServer answers the
 * app's network calls on a local port. setUp starts the server and points NetClient at it, and
 * tearDown clears that, stops Koin and stops the server. openTab opens the tab. One test checks
 * the failure tip when the privacy agreement is refused; the other simulates a GPS fix, then
 * checks the first two rows and the detail page a row opens.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.ApiKeyFileWriter
import app.di.NetClient
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.constant.IntentConstants
import com.elnevio.fororderingtakeoutfood.model.NearbyFood
import com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity
import com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity
import com.loc.u
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.time.Duration

/** The nearby food tab as a user runs it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class NearbyFoodFragmentTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = AppServer.start()
        // The port comes from the running server, so the URL follows whichever port it bound.
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
        // selectedTab is static and other tests change it, so each test here starts from "0".
        MainActivity.selectedTab = "0"
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(NetClient.SERVER_URL)
        server.stop(0)
    }

    /**
     * Walks depth first in child order, so a row reads as name, distance, address; unlike
     * PageTest.texts, hidden views are kept.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Idling after selectTab(2) lets the fragment transaction commit, so the lookup by tag "tab2"
     * finds the page; the cast fails if another fragment holds that tag.
     */
    private fun openTab(): NearbyFoodFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.selectTab(2)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("tab2") as NearbyFoodFragment
    }

    @Test
    fun withoutThePrivacyAgreementTheTabTellsTheCheckFailed() {
        u.updatePrivacyShow(app, true, true)
        u.updatePrivacyAgree(app, false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val tip = openTab().viewModel.tip.value!!
        assertTrue(tip, tip.startsWith("定位失败：#") && "did not agree" in tip)
    }

    @Test
    fun tabListsThePlacesAroundTheFixAndOpensOne() {
        u.updatePrivacyShow(app, true, true)
        u.updatePrivacyAgree(app, true)
        ApiKeyFileWriter(app, "0123456789abcdef0123456789abcdef").run()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        val page = openTab()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvList)

        // a WGS84 GPS fix; the location client hands it on as GCJ02 117.227239,31.820586
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.822581; longitude = 117.221753; accuracy = 10f; time = System.currentTimeMillis()
        })
        // Rows arrive from other threads, so the main looper is idled every 10 ms until a row
        // shows or 10 s pass; on timeout the asserts below fail on a missing child.
        val end = System.currentTimeMillis() + 10_000
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Laying the list out at 720 by 4000 px leaves room for more than one row, so
        // getChildAt(1) exists.
        list.measure(0, 0)
        list.layout(0, 0, 720, 4000)
        // The converted fix is the point NearbyFoodViewModelTest searches from, so these are that
        // test's two nearest places, 144 m then 183 m away.
        assertEquals(listOf("徽州小馆(政务区店)", "144米", "潜山路与东流路交口东南角"), texts(list.getChildAt(0)))
        assertEquals(listOf("庐州烤鸭店(怀宁路店)", "183米", "怀宁路288号"), texts(list.getChildAt(1)))

        // The detail intent must carry the clicked row's NearbyFood as a serializable extra, and
        // its address is the field compared.
        list.getChildAt(1).performClick()
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NearbyFoodDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("怀宁路288号", (detail.getSerializableExtra(IntentConstants.nearbyFood) as NearbyFood).address)
    }
}
