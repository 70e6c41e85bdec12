package com.elnevio.fororderingtakeoutfood.ui.base

import android.app.Application
import androidx.fragment.app.Fragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.util.LoadingUtil

/**
 * The app's view model base.
 */
open class MYBaseViewModel(app: Application) : BaseViewModel(app) {

    /** The page shows this view model's loading state while it lives. */
    fun setViewModelAction(page: Fragment) {
        loading.observe(page) { LoadingUtil.buyCoupon(it == true, page) }
    }
}
