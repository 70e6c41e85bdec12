/*
 * Routes each observed value by mode. Mode 0 goes through onObserverChanged, modes 1 and 2 call
 * target directly, and any other mode goes to a BaseVMFragment's notifyStateChange.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import androidx.lifecycle.Observer
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.PageState

// Shared observer; mode selects how target handles the observed value.
class MultiCaseObserver(
    @JvmField val target: Any?,
    @JvmField val mode: Int
) : Observer<Any?> {

    /**
     * Other modes need target to be a BaseVMFragment and the value to be a PageState, or the casts
     * throw.
     */
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> onObserverChanged(it, target as Function1<Any?, *>)
            1 -> (target as Function1<Any?, *>).invoke(it)
            2 -> (target as Function1<Any?, *>).invoke(it)
            else -> (target as BaseVMFragment).notifyStateChange(it as PageState)
        }
    }
}
