/*
 * Stand-in for the maker's base library (com.welsalia.base): a modal loading indicator over a page
 * (the app's dialog_loading).
 */
package com.welsalia.base.util

import android.app.Dialog
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.databinding.DialogLoadingBinding
import java.util.WeakHashMap

object LoadingUtil {

    /** The indicator shown over each page (a page's indicator goes with the page). */
    private val dialogs = WeakHashMap<Fragment, Dialog>()

    /** Shows (true) or hides (false) the loading indicator over the fragment's page. */
    fun buyCoupon(show: Boolean, fragment: Fragment) {
        dialogs.remove(fragment)?.dismiss()
        if (show) {
            dialogs[fragment] = Dialog(fragment.requireContext()).apply {
                setContentView(DataBindingUtil.inflate<DialogLoadingBinding>(LayoutInflater.from(context), R.layout.dialog_loading, null, false).root)
                setCancelable(false)
                show()
            }
        }
    }
}
