package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.os.Bundle
import android.view.View
import com.elnevio.fororderingtakeoutfood.databinding.FragmentHomeBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel
import com.welsalia.base.util.ActivityRouter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab: three goods of the VIP service, the VIP entry and six coupon entries. A good opens
 * the VIP page with that good chosen; the entries open it too.
 */
class HomeFragment : MYBaseFragment<FragmentHomeBinding, HomeViewModel>() {

    override val viewModel: HomeViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.onClickListener = this
        binding.viewModel = viewModel
        viewModel.clickedGood.observe(viewLifecycleOwner) { good ->
            good ?: return@observe
            viewModel.clickedGood.value = null
            openVip(good.goodInfo.id)
        }
    }

    /** A coupon entry (0 to 5) was clicked. */
    fun clickItem(index: Int) = openVip(-1L)

    private fun openVip(goodId: Long) {
        val router = ActivityRouter.from(this)
        router.bundle = Bundle().apply { putLong("goodId", goodId) }
        router.start(VipFragment::class.java)
    }
}
