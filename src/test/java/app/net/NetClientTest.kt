/*
 * A JDK HttpServer on a free local port serves /vip/order and records each request's Authorization
 * header and body in seen before answering with fixed JSON. The test points NetClient at it
 * through the SERVER_URL system property and calls VipApi.get().order twice.
 * DefaultHeaders.headers and the property are static, so tearDown clears both and stops the
 * server.
 */
package app.net

import app.di.NetClient
import com.sun.net.httpserver.HttpServer
import com.welsalia.common.data.VipApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.InetSocketAddress

/** The network layer sends the default headers and its bodies and answers through JsonConverterFactory. */
class NetClientTest {

    private val seen = mutableListOf<String?>()
    /**
     * JUnit creates a new instance for each test, so each test starts and stops its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/vip/order") { exchange ->
            seen += exchange.requestHeaders.getFirst("Authorization")
            seen += exchange.requestBody.readBytes().decodeToString()
            val answer = """{"orderNo":"A1","amount":9.9}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }

    @After
    fun tearDown() {
        DefaultHeaders.headers["Authorization"] = null
        System.clearProperty(NetClient.SERVER_URL)
        server.stop(0)
    }

    @Test
    fun requestCarriesTheSetHeadersAndAJsonBody() = runBlocking {
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")

        // The null "renewal" entry is left out of the JSON body, as seen[1] shows.
        val order = VipApi.get().order(mapOf("goodId" to 3, "renewal" to null))
        assertEquals("A1", order.orderNo)
        // A delta of 0.0 requires 9.9 to decode exactly.
        assertEquals(9.9, order.amount, 0.0)
        assertNull(seen[0]) // Authorization stays out while it is null
        assertEquals("""{"goodId":3}""", seen[1])

        // A header set between the two calls reaches the second request.
        DefaultHeaders.headers["Authorization"] = "Bearer t"
        VipApi.get().order(mapOf("goodId" to 4))
        assertEquals("Bearer t", seen[2])
    }
}
