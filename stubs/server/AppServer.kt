/*
 * Stand-in for the app's server (and for the outside holiday API that the app calls by full URL):
 * a small HTTP server on localhost that answers each endpoint from the request, computing the
 * answers with the served lunar calendar library (cn.6tail:lunar). Its own main; a run or test
 * starts it on a free port and points the app at it (system property app.server.url).
 * An endpoint is one line in [routes] and a function that turns a [Request] into JSON values
 * (maps, lists, strings, numbers, booleans), or into the bytes of a PNG image.
 */
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An HTTP request: its path, query parameters, and (for POST) its body. */
class Request(val path: String, val query: Map<String, String>, val body: String)

object AppServer {

    /** Path (or path prefix, before "/...") to the endpoint that answers it. */
    val routes: Map<String, (Request) -> Any?> = mapOf(
        "/almanac/day" to Almanac::day,
        "/api/holiday/year" to Holidays::year,
        "/nearby/food" to NearbyFoods::around,
        "/photo" to NearbyFoods::photo,
        "/vip/goods" to Vip::goods,
        "/vip/order/status" to Vip::orderStatus,
        "/vip/order" to Vip::order,
        "/app/version" to Mine::version,
        "/feedback" to Mine::feedback,
    )

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** Starts the server on localhost; port 0 takes a free port (see HttpServer.address.port). */
    fun start(port: Int = 0): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return server
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val route = routes.entries.firstOrNull { path == it.key || path.startsWith(it.key + "/") }
        val (status, body) = if (route == null) {
            404 to "no endpoint $path"
        } else {
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val (key, value) = (it.split("=", limit = 2) + "")
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
            val request = Request(path, query, exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            runCatching { 200 to route.value(request).let { it as? ByteArray ?: json.toJson(it) } }.getOrElse { 400 to "bad request: ${it.message}" }
        }
        val bytes = body as? ByteArray ?: body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", when {
            body is ByteArray -> "image/png"
            status == 200 -> "application/json; charset=utf-8"
            else -> "text/plain; charset=utf-8"
        })
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Runs the server until the process ends: the port as the first argument, else a free one. */
    @JvmStatic
    fun main(args: Array<String>) {
        val server = start(args.firstOrNull()?.toInt() ?: 0)
        println("app server: http://127.0.0.1:${server.address.port}/")
    }
}
