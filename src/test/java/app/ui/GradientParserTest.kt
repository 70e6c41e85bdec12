/*
 * Checks GradientParser's reading of CSS-style colour strings and linear-gradient strings into a
 * GradientDrawable orientation, ARGB colour ints and stop fractions.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GradientParserTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun gradientGivesOrientationColoursAndPositions() {
        // 180deg maps to TOP_BOTTOM, each percentage becomes a fraction (40% gives 0.4f), and rgba
        // alpha 0.5 becomes 0x80 in the top byte.
        val config = GradientParser.parseGradient("linear-gradient(180deg, #ff0000 0%, rgba(0, 0, 255, 0.5) 40%, #0f0 100%)")
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, config.orientation)
        assertArrayEquals(intArrayOf(Color.RED, 0x800000ff.toInt(), Color.GREEN), config.colors)
        assertArrayEquals(floatArrayOf(0f, 0.4f, 1f), config.positions, 0.0001f)
    }

    @Test
    fun colourFormats() {
        assertEquals(0x00000000, GradientParser.parseColor("transparent"))
        // The three-digit form doubles each digit and gets full alpha, while the eight-digit form
        // keeps its leading alpha byte.
        assertEquals(0xffaabbcc.toInt(), GradientParser.parseColor("#abc"))
        assertEquals(0x80112233.toInt(), GradientParser.parseColor("#80112233"))
        assertEquals(Color.BLACK, GradientParser.parseColor("rgb(1,2,3)"))
        // rgba with too few parts falls back to the default passed in, here 7.
        assertEquals(7, GradientParser.parseColorOrDefault("rgba(1,2)", 7))
    }
}
