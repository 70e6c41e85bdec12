package app.data

import location.client.AmapLocation
import location.client.GeoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The rules a fix goes through: the jump filter and the WGS84 to GCJ02 conversion. */
@RunWith(RobolectricTestRunner::class)
class LocationRulesTest {

    @After
    fun tearDown() = stopKoin()

    private fun gpsFix(lat: Double, lon: Double, time: Long) = AmapLocation("gps").apply {
        latitude = lat; longitude = lon; locationType = 1; accuracy = 10f; this.time = time
    }

    @Test
    fun aFixFarBeyondTheReachOfTheLastOneIsHeldBack() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val filter = LocationFilter()
        val start = System.currentTimeMillis()
        val first = gpsFix(39.915, 116.404, start)
        filter.filter(first) // after the gap since the boot it only starts the clock
        filter.filter(first) // now the reference

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        assertSame(first, filter.filter(gpsFix(40.015, 116.404, start + 2000))) // 11 km in 2 s
        val near = gpsFix(39.9155, 116.404, start + 2000) // 55 m
        assertSame(near, filter.filter(near))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6))
        val late = gpsFix(40.015, 116.404, start + 8000) // after a 5 s gap it passes
        assertSame(late, filter.filter(late))
    }

    @Test
    fun pointsInChinaAreOffsetAndPointsAbroadOrInTaiwanAreNot() {
        val context = RuntimeEnvironment.getApplication()
        val beijing = CoordTransform.correctLocation(context, GeoPoint(39.915, 116.404))
        assertEquals(39.91640428, beijing.latitude, 1e-6)
        assertEquals(116.41024450, beijing.longitude, 1e-6)
        val tokyo = CoordTransform.correctLocation(context, GeoPoint(35.68, 139.76))
        assertEquals(35.68, tokyo.latitude, 0.0)
        assertEquals(139.76, tokyo.longitude, 0.0)
        val taipei = CoordTransform.correctLocation(context, GeoPoint(25.03, 121.56)) // inside the box, but not offset
        assertEquals(25.03, taipei.latitude, 0.0)
        assertEquals(121.56, taipei.longitude, 0.0)
    }
}
