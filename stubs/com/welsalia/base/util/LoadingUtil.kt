/*
 * Stand-in for the maker's base library (com.welsalia.base): a modal loading indicator over a page.
 */
package com.welsalia.base.util

import android.app.Dialog
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

object LoadingUtil {

    /** The indicator shown over each page (a page's indicator goes with the page). */
    private val dialogs = WeakHashMap<Fragment, Dialog>()

    /** Shows (true) or hides (false) the loading indicator over the fragment's page. */
    fun buyCoupon(show: Boolean, fragment: Fragment) {
        dialogs.remove(fragment)?.dismiss()
        if (show) {
            dialogs[fragment] = Dialog(fragment.requireContext()).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
                show()
            }
        }
    }
}
