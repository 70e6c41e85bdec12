package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ViewPairWithDataCallback
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.elnevio.fororderingtakeoutfood.constant.AppConstants
import com.elnevio.fororderingtakeoutfood.databinding.DialogPayResultBinding
import com.elnevio.fororderingtakeoutfood.databinding.FragmentVipBinding
import com.elnevio.fororderingtakeoutfood.ui.activity.TipActivity
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.VipViewModel
import com.rainy.dialog.DialogLauncher
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.common.data.bean.GoodInfoWrap
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The VIP page: the goods, the phone number that the coupons go to, and pay (the layout checks the
 * number and opens PayDialogSetup, then the coupon purchase page). Back from that page, the pay
 * result (MyApplication.basePayResultData 2: paid, 3: left unpaid) shows in dialog_pay_result. The
 * first visit opens the VIP operation guide in TipActivity.
 */
class VipFragment : MYBaseFragment<FragmentVipBinding, VipViewModel>() {

    val viewModelLazy = viewModel<VipViewModel>()

    override val viewModel: VipViewModel by viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.onClickListener = this
        binding.viewModel = viewModel
        val adapter = object : CommonAdapter<GoodInfoWrap>(
            BR.viewModel, 0, 0, ListHelper.getSimpleItemCallback(),
            ViewPairWithDataCallback { _, _, good -> viewModel.select(good) }, null,
        ) {
            override fun getLayoutId(): Int = R.layout.item_vip
        }
        binding.rvVip.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVip.adapter = adapter
        viewModel.goods.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.load(arguments?.getLong("goodId", -1L) ?: -1L)
        MyApplication.instance.basePayResultData.observe(viewLifecycleOwner) {
            if (it == 2 || it == 3) showPayResult(it == 2)
        }
        // the VIP operation guide (操作指南vip) opens in the tip page on the first visit only
        val prefs = requireContext().getSharedPreferences("app", Context.MODE_PRIVATE)
        if (!prefs.getBoolean(AppConstants.OPERATION_GUIDE_VIP, false)) {
            prefs.edit().putBoolean(AppConstants.OPERATION_GUIDE_VIP, true).apply()
            TipActivity.start(requireContext(), getString(R.string.vip_guide_title), 0, getString(R.string.vip_guide_text))
        }
    }

    private fun showPayResult(succeed: Boolean) {
        // Shown once: the flag goes back to 0 (no purchase).
        MyApplication.instance.basePayResultData.value = 0
        DialogLauncher.create { dialog ->
            val result = DialogPayResultBinding.inflate(layoutInflater)
            result.succeed = succeed
            result.onClickClose = View.OnClickListener { dialog.dismiss() }
            result.executePendingBindings()
            dialog.setContentView(result.root)
        }.show(this)
    }
}
