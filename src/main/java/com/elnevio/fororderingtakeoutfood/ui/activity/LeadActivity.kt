package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.databinding.ActivityLeadBinding
import com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The first-run page (activity_lead), shown over MainActivity on the app's first start. */
class LeadActivity : AppCompatActivity() {

    private val viewModel: LeadViewModel by viewModel()

    lateinit var binding: ActivityLeadBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lead)
        binding.onClickListener = this
        binding.viewModel = viewModel
    }

    /** "立即体验": the first run is over; the app's tabs show. */
    fun jump() {
        viewModel.finishLead()
        finish()
    }
}
