/*
 * Drives BlockController against Robolectric's shared prefs, its elapsed-realtime clock and a
 * local JDK HTTP server. updateRules writes the rule JSON for app "loc" into secure prefs, and
 * loadRules reads it back into rulesByApp, the map that isBlocked and redirectHost consult.
 * cacheFromHeaders fills the path cache that getCachedRule reads and that the request path uses.
 * BlockController keeps its rules, pending events and cached answers in static collections, so
 * setUp empties all three and resets the key state before each test.
 */
package app.data

import android.os.SystemClock
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.net.InetSocketAddress
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The server's rules for the SDK's requests: kept in prefs, throttle, host redirect and cached answers. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val info = Logger2.getSdkInfo()

    @Before
    fun setUp() {
        // Static values outlive a single test in the same JVM, so the API key and
        // SharedPrefsUtil's cached key and salt are cleared before a new key file is written for
        // the encrypted prefs.
        AppIdentity.apiKey = ""
        SharedPrefsUtil.cachedKey = null
        SharedPrefsUtil.cachedSalt = null
        ApiKeyFileWriter(app, "0123456789abcdef0123456789abcdef").run()
        // The static context on com.loc.OooOOO_2 is set to the application before any rule or
        // request code runs.
        com.loc.OooOOO_2.context = app
        BlockController.rulesByApp.clear()
        BlockController.pendingEvents.clear()
        BlockController.cachedResponses.clear()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Formats the wall-clock time shifted back by the given seconds as HH:mm:ss, the form of a
     * period's "begin". At 14:00:10, secondsAgo(5) gives "14:00:05", so a 600-second period that
     * starts then is in force during the test.
     */
    private fun secondsAgo(seconds: Int) =
        SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis() - seconds * 1000L))

    @Test
    fun rulesAreStoredThenThrottleAndRedirectRequests() {
        // an unreadable begin and an entry without periods are skipped, the rest still count
        val rules = JSONObject(
            """{"able":"1","block":[{"api":"location/","periods":[{"begin":"noon","duration":600,"percent":0},
            {"begin":"${secondsAgo(5)}","duration":600,"percent":0}]},{"api":"/other"}],
            "domainMap":{"old.example:80":"127.0.0.1:8791"}}"""
        )
        BlockController.updateRules(info, rules)
        // The exact JSON text is stored, encrypted, under that key and the "loc" app name.
        assertEquals(rules.toString(), SharedPrefsUtil.getSecureString(app, "Yb5Faet2bwLFtV1ZgaiDtq5f", "loc"))
        // Emptying the in-memory map before loadRules shows that the rules come back from prefs.
        BlockController.rulesByApp.clear()
        BlockController.loadRules(app, info) // read back at the next start
        val kept = BlockController.rulesByApp["loc"]!!

        // The "noon" period is skipped and the one begun 5 s ago applies, so the api "location/"
        // matches the path /location even with a trailing slash and a query.
        assertTrue(BlockController.isBlocked("http://a.example/location?x=1", kept, "loc"))
        // "/other" has no periods, so its entry is dropped and the call passes.
        assertFalse(BlockController.isBlocked("http://a.example/other", kept, "loc"))
        // Only the blocked call adds an event; the call that passed adds nothing.
        assertEquals(1, BlockController.pendingEvents.size) // the hit is recorded for the log upload
        // The domainMap key includes the explicit ":80", and only host and port are swapped, so
        // the path and query stay.
        assertEquals(
            "http://127.0.0.1:8791/location?x=1",
            BlockController.redirectHost("http://old.example:80/location?x=1", kept, "loc")
        )
        // A host that is not in domainMap leaves the URL unchanged.
        assertEquals("http://b.example/location", BlockController.redirectHost("http://b.example/location", kept, "loc"))

        // "able" set to "0" drops the app's rules from memory and blanks the stored copy.
        BlockController.updateRules(info, JSONObject("""{"able":"0"}"""))
        assertNull(BlockController.rulesByApp["loc"])
        assertEquals("", SharedPrefsUtil.getSecureString(app, "Yb5Faet2bwLFtV1ZgaiDtq5f", "loc"))
    }

    @Test
    fun anAnswerIsCachedForItsPathUntilItsTimeEnds() {
        // With nb "2#60", the asserts below show the answer stays valid until the elapsed clock
        // passes 60 s.
        val answer = RawResponse().apply { body = "{}".toByteArray(); headers = mapOf("nb" to listOf("2#60")) }
        BlockController.cacheFromHeaders(URL("http://a.example/location"), answer)

        // Lookup goes by path and ignores the query; assertSame shows that the stored object
        // itself comes back.
        assertSame(answer, BlockController.getCachedRule("http://a.example/location?x=1", "loc"))
        assertNull(BlockController.getCachedRule("http://a.example/other", "loc"))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        // This confirms that the shadow clock really passed 60 000 ms, so the miss below comes
        // from expiry.
        assertTrue(SystemClock.elapsedRealtime() > 60_000)
        assertNull(BlockController.getCachedRule("http://a.example/location", "loc"))
    }

    @Test
    fun anAnswerWithItsNbHeaderIsGivenAgainFromTheCache() {
        var asked = 0
        // Port 0 lets the OS choose a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/location") { exchange ->
            asked++
            exchange.responseHeaders.set("nb", "2#60") // the JDK server writes it as "Nb"
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        val request = object : RequestBase() {
            override fun getUrl() = "http://127.0.0.1:${server.address.port}/location"
        }
        try {
            // Both posts go through com.loc.OooO0OO_2.post; the second is answered from the cache
            // filled by the first answer's nb header.
            repeat(2) { assertEquals("{}", String(com.loc.OooO0OO_2.post(request).body)) }
            assertEquals(1, asked)
        } finally {
            server.stop(0)
        }
    }
}
