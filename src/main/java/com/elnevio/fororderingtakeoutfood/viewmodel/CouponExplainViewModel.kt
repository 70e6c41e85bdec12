/*
 * Holds the coupon rules text, read once from the string resources when the view model is built.
 */
package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

class CouponExplainViewModel(app: Application) : MYBaseViewModel(app) {

    /** The rules of the coupons. */
    val explain: String = app.getString(R.string.coupon_explain_text)
}
