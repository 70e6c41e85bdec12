/*
 * Shows the hour slots that HourViewModel builds from the fragment's arguments, as a vertical list
 * of item_day rows bound through BR.item. The list is submitted once, when the activity is
 * created, because the slots are fixed when the view model is made and nothing here observes later
 * changes.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.hour

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.ListBean
import com.elnevio.fororderingtakeoutfood.databinding.FragmentHourBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import listener.ItemListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import parameters.ParametersFactory

/**
 * 时辰: the twelve two-hour slots of the calendar's day (bundle key calender_hour) with their 吉凶.
 */
class HourFragment : MYBaseFragment<FragmentHourBinding, HourViewModel>() {

    /**
     * The fragment's arguments go to the view model's constructor, which reads the day from them,
     * so the slots depend entirely on that bundle.
     */
    override val viewModel: HourViewModel by viewModel { ParametersFactory.parametersOf(arguments) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this
        binding.hourRv.layoutManager = LinearLayoutManager(requireContext())
        binding.hourRv.adapter = object : CommonAdapter<ListBean>(BR.item, 0, 476, ListHelper.getSimpleItemCallback(), ItemListener(), null) {
            override fun getLayoutId() = R.layout.item_day
        }.apply {
            submitList(viewModel.hours)
        }
    }
}
