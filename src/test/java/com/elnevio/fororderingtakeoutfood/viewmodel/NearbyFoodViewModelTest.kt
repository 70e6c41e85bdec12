/*
 * Calls NearbyFoodViewModel.search with fixed coordinates, longitude first, and checks the list
 * and the tip it posts, with AppServer answering on a local port. The view model comes from Koin's
 * global context, so Koin must already be running when search runs; tearDown stops it along with
 * the server.
 */
package com.elnevio.fororderingtakeoutfood.viewmodel

import android.os.Looper
import app.di.NetClient
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The nearby search through the app's network layer, answered by the app server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NearbyFoodViewModelTest {

    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = AppServer.start()
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(NetClient.SERVER_URL)
        server.stop(0)
    }

    /**
     * Returns once loading is no longer true or 10 s pass, idling the main looper every 10 ms so
     * that posted results land.
     */
    private fun search(longitude: Double, latitude: Double) = GlobalContext.get().get<NearbyFoodViewModel>().apply {
        search(longitude, latitude)
        val end = System.currentTimeMillis() + 10_000
        while (loading.value == true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun placesWithinTheRadiusComeNearestFirst() {
        val viewModel = search(117.227239, 31.820586)

        val places = viewModel.nearbyFoodList.value!!
        assertEquals(
            listOf("徽州小馆(政务区店)", "庐州烤鸭店(怀宁路店)", "天鹅湖面馆", "巢湖鱼鲜坊", "半岛咖啡", "老乡鸡(翡翠路店)", "长丰草莓甜品屋"),
            places.map { it.name },
        )
        // The distances rise from 144 to 4975, which confirms the nearest-first order;
        // places[0].location gives longitude, then latitude.
        assertEquals(listOf(144, 183, 396, 1208, 2343, 3692, 4975), places.map { it.distance!!.toInt() })
        assertEquals("117.228439,31.821386", places[0].location)
        assertEquals(null, viewModel.tip.value)
    }

    @Test
    fun nothingNearGivesAnEmptyListAndSaysSo() {
        // A point far from every place gives an empty list and a no-food tip instead of null.
        val viewModel = search(116.397428, 39.90923)

        assertEquals(emptyList<Any>(), viewModel.nearbyFoodList.value)
        assertEquals("附近暂无美食", viewModel.tip.value)
    }
}
