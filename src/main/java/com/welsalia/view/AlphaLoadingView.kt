/*
 * A LinearLayout that can act as a lifecycle observer once setLifecycle registers it; its
 * lifecycle and attach callbacks only pass through to their default behaviour.
 */
package com.welsalia.view

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class AlphaLoadingView protected constructor() : LinearLayout(null), DefaultLifecycleObserver {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onLoadingFinish: () -> Unit

    private val itemViewList: List<ImageView> get() = throw NullPointerException()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    /**
     * After this call, the lifecycle delivers onResume and onStop to this view.
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }
}
