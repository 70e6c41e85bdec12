/*
 * Checks how the tip screen's LiveData-bound text follows the activity lifecycle: a new value
 * shows only once the main looper runs, a value set while the activity is stopped stays unshown,
 * and the latest value appears when the activity starts again.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TipActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aTipLiveDataRebindsTheTextOnlyWhileStarted() {
        // The controller is kept so the test can pause, stop and restart the same activity.
        val controller = Robolectric.buildActivity(TipActivity::class.java).setup()
        val binding = controller.get().binding
        // The tip text is the root's third child.
        val text = (binding.root as ViewGroup).getChildAt(2) as TextView
        idle()

        // the rebind is posted, not run inside setValue
        binding.viewModel!!.tipText.value = "先选好商品"
        assertEquals("", text.text.toString())
        idle()
        assertEquals("先选好商品", text.text.toString())

        // a stopped owner gets no rebind; starting it again brings the text up to date
        controller.pause().stop()
        binding.viewModel!!.tipText.value = "再去下单"
        idle()
        assertEquals("先选好商品", text.text.toString())
        controller.start()
        idle()
        assertEquals("再去下单", text.text.toString())
    }
}
