/*
 * ParserHelper.parseKeyframes reads an animated property, an object with "a" and "k", into a
 * keyframe list using the given ValueParsers parser. It records warnings on the shared
 * composition. The tests cover a static value, chained keyframes, path keyframes, an expression
 * string and empty input.
 */
package app.prefs

import android.graphics.PointF
import android.util.JsonReader
import animation.Composition
import keyframes.Keyframe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import parser.ValueParsers
import shape.PathKeyframe
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class KeyframesParserTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * An endFrame of 20 equals the t of the last, incomplete entry in the chained test.
     */
    private val composition = Composition().apply { endFrame = 20f }

    private fun parse(json: String, parser: ValueParsers) =
        ParserHelper.parseKeyframes(JsonReader(StringReader(json)).apply { isLenient = true }, composition, 1f, parser, true)

    @Test
    fun staticValueGivesOneKeyframe() {
        // With "a" set to 0, "k" is the value itself, so one keyframe holds the point (10, 20).
        val keyframes = parse("""{"a":0,"k":[10,20]}""", ValueParsers.POINT)
        assertEquals(1, keyframes.size)
        assertEquals(PointF(10f, 20f), (keyframes[0] as Keyframe<*>).startValue)
    }

    @Test
    fun keyframesAreChainedAndAnIncompleteLastOneIsDropped() {
        // Each keyframe ends at the next one's t: the first ends at 10 and the second at 20. The
        // third entry only has t, so it closes the second and is not kept.
        val keyframes = parse("""{"a":1,"k":[{"t":0,"s":[0],"e":[10]},{"t":10,"s":[10],"h":1},{"t":20}]}""", ValueParsers.FLOAT)
        assertEquals(2, keyframes.size)
        assertEquals(10f, (keyframes[0] as Keyframe<*>).endFrame)
        assertEquals(20f, (keyframes[1] as Keyframe<*>).endFrame)
    }

    @Test
    fun pathKeyframeBorrowsTheNextStartAndRebuildsItsPath() {
        // The first entry has tangents, so it becomes a PathKeyframe. It has no "e", so its end
        // value is the next entry's "s" (100, 0), and its path is built from both points.
        val keyframes = parse("""{"k":[{"t":0,"s":[0,0],"to":[10,0],"ti":[-10,0]},{"t":10,"s":[100,0]}]}""", ValueParsers.POINT)
        val first = keyframes[0] as PathKeyframe
        assertEquals(PointF(100f, 0f), first.endValue)
        assertNotNull(first.path)
    }

    @Test
    fun expressionGivesNoKeyframesAndAWarning() {
        // A string where an object belongs is treated as an expression: no keyframes are made, and
        // one warning goes to the composition.
        assertTrue(parse("\"time * 2\"", ValueParsers.FLOAT).isEmpty())
        assertEquals(1, composition.warnings.size)
    }

    @Test
    fun emptyOrMissingKeyframesGiveAnEmptyList() {
        // An empty "k" and a missing "k" both give an empty list.
        assertTrue(parse("""{"a":1,"k":[]}""", ValueParsers.FLOAT).isEmpty())
        assertTrue(parse("""{"a":0}""", ValueParsers.FLOAT).isEmpty())
    }
}
