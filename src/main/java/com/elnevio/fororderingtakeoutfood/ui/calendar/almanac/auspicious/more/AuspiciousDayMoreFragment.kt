/*
 * Shows twelve month lists of auspicious-day entries, each in its own list view inside the
 * fragment's data-binding layout. The fragment arguments become the Koin view model's parameters.
 * The view model is created lazily the first time onActivityCreated touches it. That method then
 * wires the binding. Next it gives each of the twelve list views an adapter that is refilled
 * whenever the matching monthNData LiveData emits. It calls viewModel.load only after every
 * observer is registered.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import android.os.Bundle
import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.DateData
import com.elnevio.fororderingtakeoutfood.databinding.FragmentAuspiciousDayMoreBinding
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseFragment
import insets.StatusBarUtil
import log.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import parameters.ParametersFactory

/**
 * 吉日更多
 */
class AuspiciousDayMoreFragment :
    MYBaseFragment<FragmentAuspiciousDayMoreBinding, AuspiciousDayMoreViewModel>() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    // The fragment arguments are handed to the view model as its parameters
    override val viewModel: AuspiciousDayMoreViewModel by viewModel {
        // Koin's viewModel delegate is lazy, so this block runs on first access of viewModel,
        // which happens in onActivityCreated; arguments set after that point are not seen by the
        // view model.
        ParametersFactory.create(arguments)
    }

    /**
     * By this callback the view exists, so binding and viewLifecycleOwner are usable; everything
     * below assumes that.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The status bar is made transparent first, and the following call then adds padding for
        // the status bar.
        StatusBarUtil.setTransparentStatusBar(activity)
        StatusBarUtil.setStatusBarPadding(activity)
        // This is the first read of viewModel, so the view model is created here with the current
        // arguments before the fragment is registered with it.
        viewModel.setViewModelAction(this)
        binding.page = this
        binding.viewModel = viewModel
        // Giving the binding a lifecycle owner lets layout expressions that read LiveData from the
        // view model refresh while this fragment is active.
        binding.lifecycleOwner = this
        topBar?.setTitle("")
        AppLogger.debug("吉日Bean" + viewModel.moreBean)

        // Each itemN view is fed only by viewModel.month(N-1)Data. The twelve blocks are separate copies
        // with the same arguments and layout, so a change to one must be repeated in the others.
        binding.item1.itemMoreMonth.run {
            // The anonymous subclass exists only to supply the row layout; the same constructor
            // arguments are passed in all twelve blocks. The three-argument lambda ignores its
            // inputs.
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            //设置更新的数据
            viewModel.month0Data.observe(viewLifecycleOwner, Observer {
                // Each emission hands the whole month list to the adapter, so item1 shows the
                // latest list rather than adding to the earlier one.
                headerAdapter.submitList(it)
            })
            // Assigning the adapter after registering the observer loses nothing, because LiveData
            // delivers values only once the view lifecycle is started, which is after this method
            // returns.
            adapter = headerAdapter
        }

        binding.item2.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            // Observing with viewLifecycleOwner removes this observer when the view is destroyed,
            // so a recreated view gets fresh adapters and observers without stacking duplicates on
            // the same LiveData.
            viewModel.month1Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        binding.item3.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            viewModel.month2Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }


        binding.item4.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            // Same pattern split over several lines: month3Data feeds item4, keeping the index one
            // below the item number.
            viewModel.month3Data.observe(
                viewLifecycleOwner,
                Observer {
                    headerAdapter.submitList(it)
                }
            )
            // Each block assigns its own adapter instance; sharing one adapter between two list
            // views would show the same data in both.
            adapter = headerAdapter
        }

        binding.item5.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            viewModel.month4Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        binding.item6.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            viewModel.month5Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        binding.item7.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            viewModel.month6Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        binding.item8.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            viewModel.month7Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        binding.item9.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            // month8Data feeds item9; the observer only forwards the list, so any filtering or
            // ordering must already be done in the view model.
            viewModel.month8Data.observe(
                viewLifecycleOwner,
                Observer {
                    headerAdapter.submitList(it)
                })
            adapter = headerAdapter
        }

        binding.item10.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            viewModel.month9Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        binding.item11.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            viewModel.month10Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        // Last of the twelve blocks; item12 is bound to month11Data, the highest index the view
        // model exposes here.
        binding.item12.itemMoreMonth.run {
            val headerAdapter = object : CommonAdapter<DateData>(
                BR.viewModel, 0, 476, ListHelper.getSimpleItemCallback(), { _, _, _ -> }, null
            ) {
                override fun getLayoutId(): Int = R.layout.item_auspicious_day
            }
            // If month11Data has already been set, LiveData delivers that latest value once the
            // view starts, so the list is not left empty.
            viewModel.month11Data.observe(viewLifecycleOwner, Observer {
                headerAdapter.submitList(it)
            })
            adapter = headerAdapter
        }

        // Runs only after all twelve adapters are observing, so each monthData result is shown by its
        // own list. Keep any new list's setup above this call.
        viewModel.load()
    }
}
