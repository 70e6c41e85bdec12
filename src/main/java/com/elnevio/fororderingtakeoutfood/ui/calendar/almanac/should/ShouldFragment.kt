/*
 * Shows three four-column grids of ItemDay entries, each filled from one of ShouldViewModel's
 * fixed lists. The view model is created through Koin from the fragment's arguments. It is then
 * wired to this fragment and to the data binding before any grid is built. All three adapters use
 * the same item layout and differ only in their list and in the click listener built around this
 * fragment.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.databinding.FragmentShouldBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment

import insets.StatusBarUtil

import parameter.ParametersHelper

import org.koin.androidx.viewmodel.ext.android.viewModel

class ShouldFragment :
    MYBaseFragment<FragmentShouldBinding, ShouldViewModel>() {

    /**
     * Koin builds ShouldViewModel lazily on first access, from parameters made out of the
     * arguments Bundle, which is where the view model's "almanac_should" entry comes from.
     */
    override val viewModel: ShouldViewModel by viewModel {
        ParametersHelper.fromBundle(
            arguments
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        StatusBarUtil.setStatusBarTextIsBlack(activity)
        StatusBarUtil.setStatusBarLightMode(activity)

        // The view model gets its action target before the layout binding can call into it.
        viewModel.setViewModelAction(this)
        binding.viewModel = viewModel

        binding.page = this
        // A lifecycle owner lets the binding observe any LiveData the layout references.
        binding.lifecycleOwner  = this
        topBar?.setTitle( "" )

        // With four columns, the eight ritual entries fill exactly two rows.
        binding.shouldRv1.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.shouldRv1.adapter = object :
            CommonAdapter<ItemDay>(
                BR.item, 0, 476,
                ListHelper.getSimpleItemCallback(), RitualDayClickListener(this), null
            ){
            override fun getLayoutId(): Int = R.layout.item_should
        }.apply {
            submitList(viewModel.ritualItems)
        }

        binding.shouldRv2.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.shouldRv2.adapter = object :
            CommonAdapter<ItemDay>(
                BR.item, 0, 476,
                ListHelper.getSimpleItemCallback(), LifeDayClickListener(this), null
            ){
            override fun getLayoutId(): Int = R.layout.item_should
        }.apply {
            submitList(viewModel.lifeItems)
        }

        // The fourteen house entries give three full rows of four plus a last row of two.
        binding.shouldRv3.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.shouldRv3.adapter = object :
            CommonAdapter<ItemDay>(
                BR.item, 0, 476,
                ListHelper.getSimpleItemCallback(), HouseDayClickListener(this), null
            ){
            override fun getLayoutId(): Int = R.layout.item_should
        }.apply {
            submitList(viewModel.houseItems)
        }
    }
}
