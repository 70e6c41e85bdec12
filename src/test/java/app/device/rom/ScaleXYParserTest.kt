/*
 * RomDetector.INSTANCE.parse reads two JSON numbers as percentages scaled by the given factor: 50
 * and 200 at scale 2 give 1 and 4. It accepts a reader placed before an array as well as one
 * already inside an array.
 */
package app.device.rom

import android.util.JsonReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import value.ScaleXY
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class ScaleXYParserTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun readsPercentPairsFromAnArrayOrBareInsideOne() {
        val array = RomDetector.INSTANCE.parse(JsonReader(StringReader("[50, 200]")), 2f) as ScaleXY
        assertEquals(listOf(1f, 4f), listOf(array.scaleX, array.scaleY))
        // This reader is already inside the array. endArray below only succeeds if parse has
        // consumed the extra 7 too.
        val reader = JsonReader(StringReader("[50, 200, 7]")).apply { beginArray() }
        val bare = RomDetector.INSTANCE.parse(reader, 1f) as ScaleXY
        reader.endArray()
        assertEquals(listOf(0.5f, 2f), listOf(bare.scaleX, bare.scaleY))
    }
}
