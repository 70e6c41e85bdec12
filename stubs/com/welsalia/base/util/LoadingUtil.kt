/*
 * Stand-in for the maker's base library (com.welsalia.base): a modal loading indicator over a page.
 */
package com.welsalia.base.util

import android.app.Dialog
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

object LoadingUtil {

    private var dialog: Dialog? = null

    /** Shows (true) or hides (false) the loading indicator over the fragment's page. */
    fun buyCoupon(show: Boolean, fragment: Fragment) {
        dialog?.dismiss()
        dialog = null
        if (show) {
            dialog = Dialog(fragment.requireContext()).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
                show()
            }
        }
    }
}
