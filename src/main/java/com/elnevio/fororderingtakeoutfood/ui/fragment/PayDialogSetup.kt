package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import com.elnevio.fororderingtakeoutfood.databinding.DaialogIssureBinding
import com.rainy.dialog.DialogSetup
import com.welsalia.base.util.ActivityRouter

/**
 * The pay dialog of the VIP page: asks to confirm the phone number that the coupons go to; on confirm
 * it opens the coupon purchase page for that phone and good.
 */
class PayDialogSetup(private val phone: String, private val goodId: Long) : DialogSetup {

    override fun setup(dialog: Dialog) {
        val binding = DaialogIssureBinding.inflate(LayoutInflater.from(dialog.context))
        binding.tvPhone.text = phone
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvSure.setOnClickListener {
            dialog.dismiss()
            // the dialog's context wraps the activity that shows it
            val activity = generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
            val router = ActivityRouter.from(activity)
            router.bundle = Bundle().apply {
                putString("phone", phone)
                putLong("goodId", goodId)
            }
            router.start(BuyCouponFragment::class.java)
        }
        dialog.setContentView(binding.root)
    }
}
