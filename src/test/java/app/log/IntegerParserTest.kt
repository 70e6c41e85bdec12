/*
 * ErrorLogger.INSTANCE also works as a ValueParser. A number is multiplied by the scale and
 * rounded, so 12.3 at scale 2 is 24.6 and becomes 25. Given an array, only its first element
 * counts: 40.4 becomes 40 and 9 is ignored.
 */
package app.log

import android.util.JsonReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import parser.ValueParser
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class IntegerParserTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun roundsAScaledNumberOrTheFirstOfAnArrayUnderBothNames() {
        // Lenient mode is needed because Android's JsonReader rejects a bare number at the top
        // level in strict mode.
        assertEquals(25, ErrorLogger.INSTANCE.parseScaledInt(JsonReader(StringReader("12.3")).apply { isLenient = true }, 2f))
        val parser: ValueParser<*> = ErrorLogger.INSTANCE
        assertEquals(40, parser.parse(JsonReader(StringReader("[40.4, 9]")), 1f))
    }
}
