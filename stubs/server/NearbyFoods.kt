/*
 * Stand-in for the app server's nearby food search (GET /nearby/food?location=lng,lat[&radius=m]):
 * the places of the data file nearby_food.json (beside this file; the fields of a map provider's
 * place search) that lie within radius metres (default 5000) of the asked point, nearest first,
 * each with its straight-line distance in metres, as {"code": "0", "data": [place, ...]}.
 * GET /photo/<name>.png answers a place's photo: a solid placeholder image, coloured by its name.
 */
package server

import com.squareup.moshi.Moshi
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

object NearbyFoods {

    /** The data file, relative to the project's folder (where runs and tests start). */
    private val dataFile = File("stubs/server/nearby_food.json")

    @Suppress("UNCHECKED_CAST")
    private val places: List<Map<String, Any?>> by lazy {
        Moshi.Builder().build().adapter(List::class.java).fromJson(dataFile.readText()) as List<Map<String, Any?>>
    }

    fun around(request: Request): Map<String, Any> {
        val (longitude, latitude) = point(request.query.getValue("location"))
        val radius = request.query["radius"]?.toInt() ?: 5000
        val found = places.map { it to distance(longitude, latitude, it["location"] as String).roundToInt() }
            .filter { (_, metres) -> metres <= radius }
            .sortedBy { (_, metres) -> metres }
            .map { (place, metres) -> place + ("distance" to metres.toString()) }
        return mapOf("code" to "0", "data" to found)
    }

    fun photo(request: Request): ByteArray {
        val image = BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB)
        val colour = 0x808080 or (request.path.hashCode() and 0x7f7f7f)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, colour)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun point(location: String) = location.split(",").map { it.trim().toDouble() }

    /** The great-circle distance in metres from longitude, latitude to location ("lng,lat"). */
    private fun distance(longitude: Double, latitude: Double, location: String): Double {
        val (toLongitude, toLatitude) = point(location).map(Math::toRadians)
        val (fromLongitude, fromLatitude) = listOf(longitude, latitude).map(Math::toRadians)
        val h = sin((toLatitude - fromLatitude) / 2).pow(2) +
            cos(fromLatitude) * cos(toLatitude) * sin((toLongitude - fromLongitude) / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(h))
    }
}
