/*
 * Stand-in for the maker's base library (com.welsalia.base): the page fragment base.
 */
package com.welsalia.base.arch

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    /** Back from this page, as the back key does. */
    fun navigateBack() {
        activity?.onBackPressed()
    }

    fun closePage() = navigateBack()

    fun onBack() = navigateBack()

    fun goBack() = navigateBack()
}
