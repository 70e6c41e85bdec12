package com.elnevio.fororderingtakeoutfood.databinding

import androidx.lifecycle.Observer

// Shared observer; mode 0 forwards to the binding adapter, any other mode invokes the callback directly.
class AhzyBindingAdapterObserver(
    @JvmField val mode: Int,
    @JvmField val callback: Function1<Any?, *>
) : Observer<Any?> {
    /**
     * Mode 0 sends the value through onObserverChanged, and any other mode calls the callback
     * directly.
     */
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> onObserverChanged(it, callback)
            else -> callback.invoke(it)
        }
    }
}
