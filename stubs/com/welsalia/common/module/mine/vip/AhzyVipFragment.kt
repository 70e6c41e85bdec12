/*
 * Stand-in for the maker's common library (com.welsalia.common): the base of a VIP purchase page.
 * Its layout is the one named after the page (BuyCouponFragment: fragment_buy_coupon), bound with
 * data binding. It lists the goods of the VIP service in getVipRecyclerView() (rows: the layout
 * item_coupon, which the app's resources supply, as they override a library's), and pays an order
 * with Alipay (app.pay.AliPayHandler) or WeChat pay (WechatPay). After a payment it asks the server
 * for the order's status, hands it to handleOrderStatusResp and closes the page. The library's pay
 * dialogs are not drawn: showPayDialog and the renewal dialogs go straight to the purchase.
 */
package com.welsalia.common.module.mine.vip

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewPairWithDataCallback
import app.pay.AliPayHandler
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.welsalia.base.arch.BaseFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.LoadingUtil
import com.welsalia.common.WechatPayHelper
import com.welsalia.common.data.VipApi
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.PayOrder
import com.welsalia.wechatloginpay.WechatPay
import ext.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class AhzyVipFragment : BaseFragment() {

    private var viewBinding: ViewDataBinding? = null

    val viewModel: BaseViewModel get() = vipViewModel()

    private val vipModel get() = vipViewModel() as AhzyVipViewModel

    /** The login page's launcher (AhzyLoginActivity.checkLogin); signed in, the purchase starts again. */
    val loginResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) showPayDialog(null, null)
    }

    fun getViewBinding(): ViewDataBinding = viewBinding!!

    /** The page's view model: an AhzyVipViewModel. */
    abstract fun vipViewModel(): BaseViewModel

    /** With a toolbar, getTopTitle() shows above the layout. */
    open fun isNeedToolbar(): Boolean = true

    abstract fun getTopTitle(): TextView

    abstract fun getVipTitleSize(): Int

    abstract fun getVipTitleColor(): Int

    /** The library's own pay views' colours and shapes (not drawn by this stand-in). */
    abstract fun getColorOnPress(): Int

    abstract fun getVipBtnBg(): Int

    abstract fun subscribeTopSv(): TextView

    /** Where the goods are listed, if anywhere. */
    abstract fun getVipRecyclerView(): RecyclerView?

    open fun initView(vipGoodRecyclerView: RecyclerView) {}

    /** The goods have loaded (goodInfoList), or failed to. */
    open fun onGetGoodsInfoSuccess(isSuccess: Boolean) {}

    /** Extra parameters sent with an order. */
    open fun customExtParamsForBuy(): Map<String, Any> = emptyMap()

    /** An order was paid: its status from the server (null when that could not be had). */
    open fun handleOrderStatusResp(orderStatusWithOutTokenResp: OrderStatusWithOutTokenResp?) {}

    /** Buys goodInfo (or the chosen good) with WeChat pay when isWechatPayCheck, else Alipay. */
    abstract fun bottomButtonClick(goodInfo: GoodInfo?, isWechatPayCheck: Boolean?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = "fragment" + javaClass.simpleName.removeSuffix("Fragment").replace(Regex("([A-Z])"), "_$1").lowercase()
        val layoutId = resources.getIdentifier(name, "layout", requireContext().packageName)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        viewBinding = binding
        if (!isNeedToolbar()) return binding.root
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(getTopTitle().apply { textSize = getVipTitleSize().toFloat(); setTextColor(getVipTitleColor()) })
            addView(binding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = object : CommonAdapter<GoodInfoWrap>(
            BR.viewModel, 0, 0, ListHelper.getSimpleItemCallback(),
            ViewPairWithDataCallback { _, _, good -> vipModel.selectGood(good) }, null,
        ) {
            override fun getLayoutId(): Int = R.layout.item_coupon
        }
        getVipRecyclerView()?.let {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            initView(it)
            it.adapter = adapter
        }
        vipModel.currentGood.observe(viewLifecycleOwner) { current ->
            vipModel.goodInfoList?.forEach { it.select.set(it === current) }
        }
        vipModel.loadGoods { success ->
            if (isAdded) {
                adapter.submitList(vipModel.goodInfoList)
                onGetGoodsInfoSuccess(success)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoadingUtil.buyCoupon(false, this)
    }

    /** Pays goodInfo (null: the chosen good) by the page's chosen channel when isWechatPayCheck is null. */
    fun showPayDialog(goodInfo: GoodInfo?, isWechatPayCheck: Boolean?) =
        bottomButtonClick(goodInfo, isWechatPayCheck ?: (vipModel.payChannel.value == PayChannel.WEPAY))

    /** Pays the chosen renewal good with Alipay, as a renewal that follows the first payment. */
    fun buyAlipayFollow() = vipModel.currentGood.value?.let { purchase(it.goodInfo, false, "follow") }

    /** Pays the chosen renewal good with Alipay, signing a renewal agreement. */
    fun buyAlipayAgreement() = vipModel.currentGood.value?.let { purchase(it.goodInfo, false, "agreement") }

    /** Orders goodInfo and pays the order. */
    fun purchase(goodInfo: GoodInfo, isWechatPay: Boolean, renewal: String? = null) {
        val channel = if (isWechatPay) PayChannel.WEPAY else PayChannel.ALIPAY
        val body = mapOf("goodId" to goodInfo.id, "payChannel" to channel.name, "renewal" to renewal, "ext" to customExtParamsForBuy())
        vipModel.execute { VipApi.get().order(body) }
            .onSuccess { order -> pay(order, channel) }
            .onError { toast("下单失败，请稍后再试") }
    }

    private fun pay(order: PayOrder, channel: PayChannel) {
        if (channel == PayChannel.WEPAY) {
            WechatPay.startWxPay(order.wxPayBean!!, object : WechatPayHelper.Callback {
                override fun onPayResult(paid: Boolean, message: String) = onPayResult(order, paid, message)
            })
            return
        }
        val activity = requireActivity()
        vipModel.launch {
            // payV2 blocks until the payment returns: off the main thread.
            val result = withContext(Dispatchers.IO) { AliPayHandler().lookupAccount(activity, order.orderInfo!!) }
            onPayResult(order, result?.first == true, result?.second?.second.orEmpty())
        }
    }

    private fun onPayResult(order: PayOrder, paid: Boolean, message: String) {
        if (!isAdded) return
        if (!paid) {
            toast("支付未完成 $message")
            return
        }
        vipModel.execute { VipApi.get().orderStatus(order.orderNo) }
            .onSuccess { handleOrderStatusResp(it); activity?.finish() }
            .onError { handleOrderStatusResp(null); activity?.finish() }
    }

    companion object {
        fun showRenewalDialog(fragment: AhzyVipFragment) = fragment.buyAlipayFollow()

        fun showVipPayDialog(fragment: AhzyVipFragment) = fragment.buyAlipayAgreement()
    }
}
