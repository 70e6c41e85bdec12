package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.databinding.FragmentAlmanacBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldViewModel
import com.elnevio.fororderingtakeoutfood.util.DateFormatUtil
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import ext.toast
import insets.StatusBarUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 黄历: today's almanac from the app server, with the names of the day's 宜 entries (item_almanac_yi
 * rows in rv_calendar); its 宜 button opens the Should page with the day.
 */
class AlmanacFragment : MYBaseFragment<FragmentAlmanacBinding, AlmanacViewModel>() {

    override val viewModel: AlmanacViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(activity)
        viewModel.setViewModelAction(this)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this

        val yiAdapter = object : CommonAdapter<String>(BR.title, 0, 476, ListHelper.getSimpleItemCallback(), null, null) {
            override fun getLayoutId() = R.layout.item_almanac_yi
        }
        binding.rvCalendar.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvCalendar.adapter = yiAdapter
        // each entry's name, as the Should page lists the things to do (ItemDay: code p, name r)
        val names = ShouldViewModel(requireActivity().application, viewModel.mainApi, Bundle())
            .run { ritualItems + lifeItems + houseItems }.associate { it.p to it.r }

        val now = System.currentTimeMillis()
        val today = (13..15).joinToString("-") { DateFormatUtil.format(now, it)!! }
        viewModel.execute { viewModel.mainApi.queryByDay(today) }
            .onSuccess {
                viewModel.byDay.value = it
                yiAdapter.submitList(it.yiji?.yi?.map { yi -> names[yi.p] ?: yi.p })
            }
            .onError { toast("请检查网络") }
    }
}
