package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac

import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.databinding.FragmentAlmanacBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.util.DateFormatUtil
import ext.toast
import insets.StatusBarUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 黄历: today's almanac from the app server; its 宜 button opens the Should page with the day.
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

        val now = System.currentTimeMillis()
        val today = (13..15).joinToString("-") { DateFormatUtil.format(now, it)!! }
        viewModel.execute { viewModel.mainApi.queryByDay(today) }
            .onSuccess { viewModel.byDay.value = it }
            .onError { toast("请检查网络") }
    }
}
