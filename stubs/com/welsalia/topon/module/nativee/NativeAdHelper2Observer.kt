/*
 * Stand-in for the maker's TopOn ad module: releases a page's native ads when the page is destroyed.
 */
package com.welsalia.topon.module.nativee

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import nativead.NativeAdState

internal class NativeAdHelper2Observer(private val state: NativeAdState) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return
        state.ads.forEach { it.destory() }
        state.ads.clear()
        NativeAdHelper2.states.remove(state.activity)
    }
}
