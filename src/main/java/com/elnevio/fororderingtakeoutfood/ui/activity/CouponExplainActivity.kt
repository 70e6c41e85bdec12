/*
 * Shows activity_coupon_explain with the Koin-provided CouponExplainViewModel as its viewModel
 * variable.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.databinding.ActivityCouponExplainBinding
import com.elnevio.fororderingtakeoutfood.viewmodel.CouponExplainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The rules of the coupons (opened from the VIP page); the head bar's back closes it.
 */
class CouponExplainActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access, and as a ViewModel it is kept across
     * configuration changes.
     */
    private val viewModel: CouponExplainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityCouponExplainBinding>(this, R.layout.activity_coupon_explain)
        // Setting the variable lets the layout's expressions and listeners read from this view
        // model.
        binding.viewModel = viewModel
    }
}
