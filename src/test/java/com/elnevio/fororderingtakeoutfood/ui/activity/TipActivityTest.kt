package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elnevio.fororderingtakeoutfood.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TipActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theTipShowsItsTitleImageAndTextUnderAnInterstitial() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        TipActivity.start(host, "如何领券", R.drawable.ic_head_default, "先选好商品")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(TipActivity::class.java, intent).setup().get()
        idle()
        val root = activity.binding.root as ViewGroup
        assertNotNull(findText(root.getChildAt(0) as ViewGroup, "如何领券"))
        assertNotNull((root.getChildAt(1) as ImageView).drawable)
        assertEquals("先选好商品", (root.getChildAt(2) as TextView).text)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aTipLiveDataRebindsTheTextOnlyWhileStarted() {
        val controller = Robolectric.buildActivity(TipActivity::class.java).setup()
        val binding = controller.get().binding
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

    private fun findText(group: ViewGroup, text: String): TextView? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { if (it is TextView && it.text == text) it else (it as? ViewGroup)?.let { g -> findText(g, text) } }
}
