/*
 * Lists log entries in a vertical RecyclerView. Each row inflates item_log_info and gets its entry
 * through the BR.item variable, and every new value of the view model's logs replaces the
 * adapter's list.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.databinding.ActivityLogInfoBinding
import com.elnevio.fororderingtakeoutfood.model.LogInfoEntity
import com.elnevio.fororderingtakeoutfood.viewmodel.LogInfoViewModel
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The log page of the test channel (opened from the mine page's update entry). */
class LogInfoActivity : AppCompatActivity() {

    private val viewModel: LogInfoViewModel by viewModel()

    lateinit var binding: ActivityLogInfoBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_log_info)
        // With this activity as lifecycle owner, LiveData used in the layout's expressions updates
        // the views while the page is started.
        binding.lifecycleOwner = this
        binding.onClickListener = this
        val adapter = object : CommonAdapter<LogInfoEntity>(BR.item, 0, 0, ListHelper.getSimpleItemCallback(), null, null) {
            override fun getLayoutId() = R.layout.item_log_info
        }
        binding.rvLog.layoutManager = LinearLayoutManager(this)
        binding.rvLog.adapter = adapter
        // Observing with this activity stops delivery once it is destroyed, so the adapter is not
        // fed after the page is gone.
        viewModel.logs.observe(this) { adapter.submitList(it) }
    }
}
