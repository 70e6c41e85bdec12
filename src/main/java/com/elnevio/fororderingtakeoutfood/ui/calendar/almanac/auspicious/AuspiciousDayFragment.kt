/*
 * Shows the auspicious two-hour periods of a chosen almanac day as a vertical list. The fragment's
 * arguments Bundle is handed to the view model, which reads the chosen day from it.
 * onActivityCreated then binds the view model, builds the adapter and fills it from the view
 * model's lookup, keyed on the chosen day's p value. An empty result flips the view model's
 * emptyVisible flag for the layout.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.ActivityRouter
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.ListBean
import com.elnevio.fororderingtakeoutfood.databinding.FragmentAuspiciousDayBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldFragment
import insets.StatusBarUtil
import listener.ItemListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import parameters.ParametersFactory

class AuspiciousDayFragment : MYBaseFragment<FragmentAuspiciousDayBinding, AuspiciousDayViewModel>() {

    /**
     * The arguments Bundle becomes the view model's constructor bundle, so it must carry both keys
     * the view model reads.
     */
    override val viewModel by viewModel<AuspiciousDayViewModel> { ParametersFactory.parametersOf(arguments) }

    companion object {
        const val initialPosition = 0
    }

    object Launcher {

        /**
         * The bundle is set on the router before start, so it goes along with this page's launch.
         */
        fun start(fragment: ShouldFragment, bundle: Bundle?) {
            val router = ActivityRouter.create(fragment)
            router.bundle = bundle
            router.start(AuspiciousDayFragment::class.java)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtil.fitStatusBar(activity)

        StatusBarUtil.fitNavigationBar(activity)

        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this

        topBar?.setTitle("")

        binding.dayRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.dayRv.adapter = object : CommonAdapter<ListBean>(BR.item, 0, 476, ListHelper.getSimpleItemCallback(), ItemListener(), null) {

            override fun getLayoutId(): Int {
                return R.layout.item_day
            }

        }.apply {
            // selectedDay must be non-null here or the !! throws; its p is the code matched
            // against the day's yi entries.
            submitList(viewModel.getAuspiciousShichen(viewModel.selectedDay!!.p.toString(), viewModel.selectedDay!!.r.toString()))
        }
        // Recomputes the same list to decide emptiness; with no matching periods, emptyVisible
        // goes from its initial true to false.
        if(viewModel.getAuspiciousShichen(viewModel.selectedDay!!.p.toString(), viewModel.selectedDay!!.r.toString())!!.size == 0) {
            viewModel.emptyVisible.value = false
        }
    }
}
