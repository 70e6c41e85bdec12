/*
 * Shows a purchase screen for one good, built on the VIP purchase fragment base. It reads a phone
 * number and a good id from its arguments, and closes the activity if the phone is missing. After
 * the goods list loads, it selects the good whose id matches and makes it both the checked and the
 * current good in the view model. A purchase click starts an Alipay renewal flow or a login check,
 * and all the methods share the application's pay result value: it is set to 1 on click, to 2 when
 * an order status response arrives, and a 1 still present when the view is destroyed becomes 3.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.util.LoadingUtil
import com.welsalia.base.widget.GridSpacingItemDecoration
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.module.mine.vip.VipPurchaseCallback
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.elnevio.fororderingtakeoutfood.databinding.FragmentBuyCouponBinding
import com.elnevio.fororderingtakeoutfood.util.AdUtil
import com.elnevio.fororderingtakeoutfood.util.BundleArgs
import com.elnevio.fororderingtakeoutfood.viewmodel.BuyCouponViewModel
import insets.GridSpacingUtil
import insets.StatusBarUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import tips.showErrorMessage
import tips.showMessage

class BuyCouponFragment : AhzyVipFragment() {

    val binding: FragmentBuyCouponBinding by lazy { getViewBinding() as FragmentBuyCouponBinding }
    private val buyCouponViewModel: BuyCouponViewModel by viewModel()
    /**
     * If the argument is absent, the fallback is -1L, so onGetGoodsInfoSuccess then matches only a
     * good whose id is -1.
     */
    private val goodId: Long by lazy { BundleArgs.getValue(-1L, "goodId", arguments) as Long }

    override fun isNeedToolbar(): Boolean = false

    /**
     * bottomButtonClick casts this value to AhzyVipViewModel, so it relies on BuyCouponViewModel
     * being one.
     */
    override fun vipViewModel(): BaseViewModel = buyCouponViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtil.fit(requireActivity())
        StatusBarUtil.transparent(requireActivity())

        binding.lifecycleOwner = viewLifecycleOwner
        binding.onClickListener = this
        binding.viewModel = buyCouponViewModel

        // When the phone number is missing, the return also skips the interstitial ad below.
        arguments?.getString("phone")?.let {
            buyCouponViewModel.tvPhoneNum.value = it
        } ?: run {
            showErrorMessage("获取手机号失败，请稍后再试")
            requireActivity().finish()
            return
        }

        AdUtil.showInterAd(this, "inter_ad_order")
    }

    override fun initView(vipGoodRecyclerView: RecyclerView) {
        vipGoodRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(GridSpacingUtil.dp(requireContext(), 2))
        )
    }

    /**
     * Scans linearly for the first wrapper whose good id equals goodId; because of the break, the
     * first match wins when ids repeat.
     */
    override fun onGetGoodsInfoSuccess(isSuccess: Boolean) {
        super.onGetGoodsInfoSuccess(isSuccess)
        var result: GoodInfoWrap? = null
        buyCouponViewModel.goodInfoList?.let {
            for (i in it) {
                if (i.goodInfo.id == goodId){
                    result = i
                    break
                }
            }
        }
        // A null list or no match shows a message and finishes the activity. currentGood is cast
        // to MutableLiveData so that it can be written here.
        result?.let {
            buyCouponViewModel.checkedGood.value = it.goodInfo
            (buyCouponViewModel.currentGood as MutableLiveData<GoodInfoWrap>).value = it
        } ?: run {
            showMessage("加载商品信息失败，请稍后再试")
            requireActivity().finish()
            return
        }
    }

    override fun getColorOnPress(): Int = requireContext().getColor(R.color.black)

    override fun getVipBtnBg(): Int = R.drawable.btn_bg_1

    override fun getVipTitleSize(): Int = 18

    override fun getVipTitleColor(): Int = requireContext().getColor(R.color.black)

    override fun getVipRecyclerView(): RecyclerView? = binding.rvBuy

    /**
     * Returns a new TextView that is not in the layout, so the base class gets a view that never
     * appears on screen.
     */
    override fun subscribeTopSv(): TextView = TextView(requireActivity())

    /**
     * The response itself is not read. The coupon loading state is shown and the shared result is
     * marked 2.
     */
    override fun handleOrderStatusResp(orderStatusWithOutTokenResp: OrderStatusWithOutTokenResp?) {
        LoadingUtil.buyCoupon(true, this)
        MyApplication.instance.basePayResultData.value = 2
    }

    override fun getTopTitle(): TextView = TextView(requireActivity())

    /**
     * Only a 1 becomes 3. A click with no order response afterwards therefore ends as 3, while a 2
     * is left as it is.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MyApplication.instance.basePayResultData.value?.let {
            if (it == 1) {
                MyApplication.instance.basePayResultData.value = 3
            }
        }
    }

    /**
     * The phone number is sent as the account, or an empty string when it is null.
     */
    override fun customExtParamsForBuy(): Map<String, Any> = mapOf("account" to buyCouponViewModel.tvPhoneNum.value.orEmpty())

    override fun bottomButtonClick(goodInfo: GoodInfo?, isWechatPayCheck: Boolean?) {
        // Fall back to the currently selected good when none is passed in
        val chosenPayModel = goodInfo ?: (vipViewModel() as AhzyVipViewModel).currentGood.value?.goodInfo
        if (chosenPayModel == null) {
            MyApplication.instance.basePayResultData.value = 1
            return
        }

        // A renewalScene of "0" uses the follow flow and any other value uses the agreement flow.
        // Goods without renewal go through the login check with a purchase callback.
        if (chosenPayModel.isAlipayRenewal) {
            if (chosenPayModel.renewalScene == "0") {
                buyAlipayFollow()
            } else {
                buyAlipayAgreement()
            }
        } else {
            AhzyLoginActivity.checkLogin(
                loginResultLauncher,
                requireContext(),
                VipPurchaseCallback(this, isWechatPayCheck, chosenPayModel)
            )
        }
        // Each branch that reaches this point sets 1 right after starting its flow, the same value
        // as the early return for a missing good.
        MyApplication.instance.basePayResultData.value = 1
    }
}
