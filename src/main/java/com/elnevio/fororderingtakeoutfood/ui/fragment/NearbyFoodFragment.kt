package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ViewPairWithDataCallback
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.constant.IntentConstants
import com.elnevio.fororderingtakeoutfood.databinding.FragmentNearbyFoodBinding
import com.elnevio.fororderingtakeoutfood.model.NearbyFood
import com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodViewModel
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.ActivityRouter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The nearby food tab: locates the device, lists the food places around it nearest first, and
 * opens a place's detail page on a click.
 */
class NearbyFoodFragment : MYBaseFragment<FragmentNearbyFoodBinding, NearbyFoodViewModel>() {

    override val viewModel: NearbyFoodViewModel by viewModel()

    private val adapter = object : CommonAdapter<NearbyFood>(
        BR.item, 0, 0, ListHelper.getSimpleItemCallback(),
        ViewPairWithDataCallback { _, _, food -> openDetail(food) }, null,
    ) {
        override fun getLayoutId(): Int = R.layout.item_nearby_food
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.onClickListener = this
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
        viewModel.nearbyFoodList.observe(viewLifecycleOwner, adapter::submitList)
    }

    fun openDetail(food: NearbyFood) {
        ActivityRouter.from(this).apply {
            bundle = Bundle().apply { putSerializable(IntentConstants.nearbyFood, food) }
        }.start(NearbyFoodDetailActivity::class.java)
    }
}
