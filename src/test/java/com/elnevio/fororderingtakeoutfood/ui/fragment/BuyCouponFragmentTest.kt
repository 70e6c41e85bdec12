/*
 * Drives BuyCouponFragment inside FragmentContainerActivity, opened with phone and goodId extras
 * the way the purchase flow passes them. Payment goes through Alipay's PayTask and WechatPay,
 * whose next outcome a test can set beforehand. The outcome is read from
 * MyApplication.instance.basePayResultData. It is 1 as soon as pay is pressed and 2 once paid. It
 * becomes 3 when an unpaid page is destroyed. A user is saved before every test, and the
 * signed-out cases log out first to check the login gate.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.content.Intent
import android.widget.ImageView
import com.alipay.sdk.app.PayTask
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.wechatloginpay.WechatPay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BuyCouponFragmentTest : PageTest() {

    private lateinit var controller: ActivityController<FragmentContainerActivity>
    private lateinit var page: BuyCouponFragment

    /**
     * Saves a user before each test so pay goes straight to payment. The signed-out tests undo
     * this with logout.
     */
    @Before
    fun signIn() = AhzyAccountHelper.saveUser(RuntimeEnvironment.getApplication(), User("o1", "tester", null))

    /** The coupon purchase page as PayDialogSetup opens it: phone and good id. */
    private fun openPage(goodId: Long) {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT, BuyCouponFragment::class.java.name)
            .putExtra("phone", "13800000000").putExtra("goodId", goodId)
        // setup() takes the activity to resumed. single() fails unless the container holds exactly
        // one fragment.
        controller = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup()
        page = controller.get().supportFragmentManager.fragments.single() as BuyCouponFragment
        // Waits for either the goods list or the activity finishing, because an unknown good id
        // closes the page without ever setting the list.
        waitFor("goods loaded") { page.binding.viewModel!!.goodInfoList != null || controller.get().isFinishing }
    }

    /**
     * Finds the pay button by its string resource text.
     */
    private fun pay() = click(findText(page.requireView(), page.getString(R.string.pay_now))!!)

    @Test
    fun pageShowsTheGoodForThePhoneAndItsPrice() {
        openPage(3)
        val texts = texts(page.requireView())
        assertTrue(texts.contains("年卡240.0元美团神会员省钱包"))
        assertTrue(texts.containsAll(listOf("13800000000", "￥96.0")))
        // With goodId 3, only the third of the four goods is selected.
        assertEquals(listOf(false, false, true, false), page.binding.viewModel!!.goodInfoList!!.map { it.select.get() })
    }

    @Test
    fun unknownGoodClosesThePage() {
        // -1 matches no good, so the page toasts its failure and finishes.
        openPage(-1)
        assertEquals("加载商品信息失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun payChannelChoiceSwitchesTheRowsAndThePayment() {
        openPage(1)
        val viewModel = page.binding.viewModel!!
        assertEquals(PayChannel.ALIPAY, viewModel.payChannel.value)
        click(findText(page.requireView(), page.getString(R.string.pay_wechat))!!)
        assertEquals(PayChannel.WEPAY, viewModel.payChannel.value)
        // In each channel row the second child is the check icon. After choosing WeChat, only the
        // WeChat row shows the checked drawable.
        val icons = listOf(R.string.pay_alipay, R.string.pay_wechat).map {
            val row = findText(page.requireView(), page.getString(it))!!.parent as android.view.ViewGroup
            shadowOf((row.getChildAt(1) as ImageView).drawable).createdFromResId
        }
        assertEquals(listOf(R.drawable.ic_pay_unchecked, R.drawable.ic_pay_checked), icons)

        WechatPay.setNextPaidForTest() // Alipay stays unpaid: only WeChat pay can pay this order
        pay()
        waitFor("paid by WeChat") { controller.get().isFinishing }
        assertEquals(2, MyApplication.instance.basePayResultData.value)
    }

    @Test
    fun payResultIs1WhileUnpaidThen3WhenThePageCloses() {
        openPage(1)
        // Alipay is left unpaid here. The value is 1 right after pay, and the page stays open
        // after the unpaid toast.
        pay()
        assertEquals(1, MyApplication.instance.basePayResultData.value)
        waitFor("Alipay answered") { ShadowToast.getTextOfLatestToast() == "支付未完成 unpaid" }
        assertFalse(controller.get().isFinishing)
        // Destroying the still-unpaid page turns the result into 3.
        controller.pause().stop().destroy()
        assertEquals(3, MyApplication.instance.basePayResultData.value)
    }

    @Test
    fun payResultIs2OnceThePaidOrdersStatusIsBack() {
        openPage(1)
        // Sets the status the next PayTask call reports, after which the page finishes with result
        // 2.
        PayTask.setNextStatusForTest("9000")
        pay()
        waitFor("paid by Alipay") { controller.get().isFinishing }
        assertEquals(2, MyApplication.instance.basePayResultData.value)
        // the order status shows the app's loading dialog (dialog_loading)
        assertTrue(findText(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(R.string.loading)) != null)
        // Destroying a paid page leaves 2, unlike the unpaid case, where it becomes 3.
        controller.pause().stop().destroy()
        assertEquals(2, MyApplication.instance.basePayResultData.value)
    }

    @Test
    fun signedOutPurchaseOpensTheLoginPageFirst() {
        // Without a user, pay starts WeChatLoginActivity instead of paying, and the result stays
        // at 1.
        AhzyAccountHelper.logout(RuntimeEnvironment.getApplication())
        openPage(1)
        pay()
        val login = shadowOf(controller.get()).nextStartedActivity
        assertEquals(WeChatLoginActivity::class.java.name, login.component!!.className)
        assertEquals(1, MyApplication.instance.basePayResultData.value)
    }

    @Test
    fun renewalGoodIsPaidByAlipayWithoutLogin() {
        AhzyAccountHelper.logout(RuntimeEnvironment.getApplication())
        // Good 4 is paid through Alipay and finishes even while signed out.
        openPage(4)
        PayTask.setNextStatusForTest("9000")
        pay()
        waitFor("renewal paid") { controller.get().isFinishing }
        assertEquals(2, MyApplication.instance.basePayResultData.value)
    }
}
