/*
 * Checks the VIP page, hosted in FragmentContainerActivity, using PageTest's per-test AppServer
 * and its helpers. openVipPage opens the page, keeps the intent it started as guide and waits for
 * the goods list; pay types a phone number and presses the pay text. The tests follow good
 * selection into the confirm dialog and BuyCouponFragment, phone validation toasts, the dialogs
 * driven by MyApplication.basePayResultData, the one-time operation guide and the explain page.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.elnevio.fororderingtakeoutfood.databinding.DaialogIssureBinding
import com.elnevio.fororderingtakeoutfood.ui.activity.CouponExplainActivity
import com.elnevio.fororderingtakeoutfood.ui.activity.TipActivity
import com.hjq.shape.view.ShapeEditText
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipFragmentTest : PageTest() {

    /** The operation guide that the last opened VIP page started (null: none). */
    private var guide: Intent? = null

    private fun openVipPage(): VipFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT, VipFragment::class.java.name)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
            .supportFragmentManager.fragments.single() as VipFragment
        // Read straight after setup, so it holds only an intent started while the page opened; a
        // later open that starts nothing leaves null.
        guide = shadowOf(page.requireActivity()).nextStartedActivity
        // The goods come over the network, so the page is ready only once the "季卡" text appears.
        waitFor("goods listed") { texts(page.requireView()).contains("季卡") }
        return page
    }

    private fun VipFragment.pay(phone: String) {
        // Takes the first ShapeEditText found depth first, so the phone box must come before any
        // other in the page's view tree.
        findView(requireView(), ShapeEditText::class.java)!!.setText(phone)
        click(findText(requireView(), getString(R.string.vip_pay))!!)
    }

    @Test
    fun vipPageChoosesAGoodAndPaysThroughThePayDialogOnTheCouponPage() {
        val page = openVipPage()
        assertEquals(1L, page.viewModel.selectGood.value!!.goodInfo.id) // the first good by default
        click(findText(page.requireView(), "季卡")!!)
        assertEquals(2L, page.viewModel.selectGood.value!!.goodInfo.id)
        assertTrue(texts(page.requireView()).contains("¥27.0"))

        page.pay("13800000000")
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's content child is the root of a data-bound layout, so its binding gives
        // direct access to the shown phone and the sure button.
        val confirm = DataBindingUtil.getBinding<DaialogIssureBinding>(dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("13800000000", confirm.tvPhone.text.toString())
        click(confirm.tvSure)
        // The purchase opens as a second FragmentContainerActivity, whose arguments carry both the
        // phone and the chosen good's id.
        val buy = startedPage(page.requireActivity(), FragmentContainerActivity::class.java).get()
        val buyPage = buy.supportFragmentManager.fragments.single() as BuyCouponFragment
        assertEquals("13800000000", buyPage.requireArguments().getString("phone"))
        assertEquals(2L, buyPage.requireArguments().getLong("goodId"))
    }

    @Test
    fun phoneMustHave11DigitsStartingWith1() {
        val page = openVipPage()
        // Each case must stop at a toast: empty input gives the enter-phone message, ten digits or
        // a leading 2 give the wrong-number message, and no dialog ever opens.
        page.pay("")
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast())
        page.pay("1380000000")
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast())
        page.pay("23800000000")
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun payResultShowsWhenThePurchaseIsOver() {
        val page = openVipPage()
        MyApplication.instance.basePayResultData.value = 2
        waitFor("paid") { findText(ShadowDialog.getLatestDialog().window!!.decorView, "支付成功") != null }
        // The page must reset the value to 0 once it shows the result.
        assertEquals(0, MyApplication.instance.basePayResultData.value)
        ShadowDialog.getLatestDialog().dismiss()
        MyApplication.instance.basePayResultData.value = 3
        waitFor("left unpaid") { findText(ShadowDialog.getLatestDialog().window!!.decorView, "支付未完成") != null }
        click(findText(ShadowDialog.getLatestDialog().window!!.decorView, "我知道了")!!)
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        // The latest dialog is still the one just dismissed, so it staying hidden shows that the
        // value 1 opened nothing new.
        MyApplication.instance.basePayResultData.value = 1 // a purchase under way shows nothing
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertTrue(page.isResumed)
    }

    @Test
    fun firstVisitOpensTheOperationGuideInTheTipPageUnderAnInterstitial() {
        openVipPage()
        val tip = Robolectric.buildActivity(TipActivity::class.java, guide!!).setup().get()
        waitFor("guide shown") { texts(tip.window.decorView).containsAll(listOf("操作指南", tip.getString(R.string.vip_guide_text))) }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The second open starts no guide, so guide is null; the first visit is remembered between
        // opens within one test.
        openVipPage()
        assertEquals(null, guide)
    }

    @Test
    fun explainOpensTheCouponExplainPage() {
        val page = openVipPage()
        click(findText(page.requireView(), "使用说明")!!)
        val explain = startedPage(page.requireActivity(), CouponExplainActivity::class.java)
        // The flags are compared exactly, so any extra flag on the explain intent fails this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP, explain.intent.flags)
        val text = texts(explain.get().window.decorView)
        assertTrue(text.contains("使用说明"))
        assertTrue(text.any { it.startsWith("1. 开通后") })
    }
}
