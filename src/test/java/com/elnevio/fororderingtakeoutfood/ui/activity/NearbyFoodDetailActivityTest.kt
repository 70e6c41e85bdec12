/*
 * Opens the nearby place detail page with a NearbyFood passed as an intent extra, against a local
 * AppServer whose address goes out through NetClient.SERVER_URL. It checks the bound texts, the
 * rating, the photo loaded from the server, and what the dial and route buttons start. Handlers
 * for dialing and for the map scheme are registered with the shadow package manager so the buttons
 * have an app to resolve to; without a phone or location the buttons only show a toast and start
 * nothing.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.di.NetClient
import com.elnevio.fororderingtakeoutfood.constant.IntentConstants
import com.elnevio.fororderingtakeoutfood.databinding.ActivityNearbyFoodDetailBinding
import com.elnevio.fororderingtakeoutfood.model.Business
import com.elnevio.fororderingtakeoutfood.model.NearbyFood
import com.elnevio.fororderingtakeoutfood.model.Photo
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class NearbyFoodDetailActivityTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = AppServer.start()
        // The server starts on a free port, and its address is set before any activity reads it;
        // tearDown clears the property and stops the server.
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(NetClient.SERVER_URL)
        server.stop(0)
    }

    /**
     * Only location and phone vary between tests. The distance "120" shows as 直线距离：120米, the
     * rating string "4.5" becomes the bar's rating, and the photo path is fetched from the server.
     */
    private fun place(location: String?, tel: String?) = NearbyFood(
        "340104", "潜山路1号", "蜀山区", Business("臭鳜鱼", "10:00-21:30", null, "4.5", null, tel), "0551", "合肥市",
        "120", "B1", location, "徽州小馆", "", "340000", listOf(Photo("门脸", "photo/B1.png")), "安徽省", null,
        "餐饮服务;中餐厅", "050101",
    )

    private fun open(place: NearbyFood): ActivityNearbyFoodDetailBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), NearbyFoodDetailActivity::class.java)
            .putExtra(IntentConstants.nearbyFood, place)
        val activity = Robolectric.buildActivity(NearbyFoodDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The layout root is the content view's first child, and getBinding returns the binding
        // attached to it.
        return DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    /** The binding's buttons: route planning (slot 4), then the dial button (slot 5). */
    private fun buttons(binding: ActivityNearbyFoodDetailBinding) =
        (binding.root as ViewGroup).let { it.getChildAt(it.childCount - 1) as ViewGroup }.let { it.getChildAt(0) to it.getChildAt(1) }

    /**
     * Adds an activity with a DEFAULT-category filter for the given action and data scheme, so an
     * implicit intent using that scheme resolves to it.
     */
    private fun installApp(component: ComponentName, action: String, scheme: String) = shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
        addActivityIfNotPresent(component)
        addIntentFilterForActivity(component, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun detailShowsThePlaceAndItsButtonsDialAndPlanTheRoute() {
        // The phone field holds two numbers separated by a comma; the location is
        // "longitude,latitude".
        val binding = open(place("117.228439,31.821386", "0551-65112233,13800551234"))
        val end = System.currentTimeMillis() + 10_000
        // The photo arrives from the HTTP server off the main thread, so the loop alternates
        // looper idling and 10 ms sleeps for up to ten seconds until the ImageView has a drawable.
        while (binding.ivPhoto.drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(texts(binding.root).containsAll(listOf("徽州小馆", "直线距离：120米", "潜山路1号")))
        assertEquals(4.5f, binding.ratingBar.rating)
        // tvBusiness joins the opening hours, the whole phone string, the specialty and the type,
        // one per line.
        assertEquals("今日营业：10:00-21:30\n电话：0551-65112233,13800551234\n特色：臭鳜鱼\n餐饮服务;中餐厅", binding.tvBusiness.text.toString())
        assertEquals(320, (binding.ivPhoto.drawable as BitmapDrawable).bitmap.width)

        installApp(ComponentName("com.android.dialer", "Dialer"), Intent.ACTION_DIAL, "tel")
        installApp(ComponentName("com.autonavi.minimap", "Route"), Intent.ACTION_VIEW, "androidamap")
        // buttons returns the first and second children of the root's last child group: route
        // first, then call.
        val (route, call) = buttons(binding)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        call.performClick()
        // Dialing uses only the part before the first comma: tel:0551-65112233.
        assertEquals("tel:0551-65112233", app.nextStartedActivity.dataString)
        route.performClick()
        val plan = app.nextStartedActivity
        // The route intent targets the map app's package. Its URI carries the place name as dname
        // and splits "117.228439,31.821386" so that dlat=31.821386 and dlon=117.228439.
        assertEquals("com.autonavi.minimap", plan.`package`)
        assertEquals(
            "androidamap://route/plan/?sourceApplication=moneyontakeoutoffers&dname=徽州小馆&dlat=31.821386&dlon=117.228439&dev=0&t=0",
            plan.dataString,
        )
    }

    @Test
    fun placeWithoutPhoneOrLocationOnlyTellsSo() {
        val (route, call) = buttons(open(place(null, null)))
        call.performClick()
        assertEquals("未获取到电话", ShadowToast.getTextOfLatestToast())
        route.performClick()
        assertEquals("未获取到位置,无法导航", ShadowToast.getTextOfLatestToast())
        // Neither click started an activity, so nothing is queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
