/*
 * Maps five views from the lunar dialog layout, hands the two found by id to the base class, and
 * binds the cancel and confirm clicks through throttleClick. Each setter stores a listener, ORs in
 * its bit, notifies observers and requests a rebind. executeBindings snapshots and zeroes the
 * flags under the lock, then re-binds only the buttons whose own bit or the full-rebind bit is
 * set.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.util.LuanDateWheelLayout

/**
 * Slots: 0 the root, 1 cancel, 2 confirm (bound to the two click variables), 3 tvSwitch and 4 the
 * wheels (by id).
 */
class DialogSelectTimeLunarBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : DialogSelectTimeLunarBinding(bindingComponent, root, 0, bindings[3] as TextView?, bindings[4] as LuanDateWheelLayout?) {

    /**
     * mapBindings fills five slots. sViewsWithIds sends the views with ids tvSwitch and
     * wheelLayout to slots 3 and 4, which the primary constructor passes to the base class.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    /** 0x1 cancel set, 0x2 confirm set, 0x4 full rebind. */
    private var mDirtyFlags = -1L
    /**
     * These casts are non-null, so construction fails if slot 0, 1 or 2 is empty. Slots 3 and 4
     * are cast as nullable instead.
     */
    private val mboundView0 = bindings[0] as LinearLayout
    private val mboundView1 = bindings[1] as TextView
    private val mboundView2 = bindings[2] as TextView

    init {
        mboundView0.tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.onClickCancel -> setOnClickCancel(variable as View.OnClickListener?)
            BR.onClickConfirm -> setOnClickConfirm(variable as View.OnClickListener?)
            else -> return false
        }
        return true
    }

    override fun setOnClickCancel(onClickCancel: View.OnClickListener?) {
        mOnClickCancel = onClickCancel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.onClickCancel)
        super.requestRebind()
    }

    override fun setOnClickConfirm(onClickConfirm: View.OnClickListener?) {
        mOnClickConfirm = onClickConfirm
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(BR.onClickConfirm)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        // also returns the old value after the field is zeroed, so the snapshot is taken and
        // cleared in one locked step.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        // Example: after setOnClickConfirm alone, the flags are 0x2. Since 0x2 and 0x5 is 0,
        // cancel is skipped; since 0x2 and 0x6 is 2, confirm is re-bound. The 0x4 from
        // invalidateAll passes both tests.
        if (dirtyFlags and 0x5L != 0L) {
            throttleClick(mboundView1, mOnClickCancel, null)
        }
        if (dirtyFlags and 0x6L != 0L) {
            throttleClick(mboundView2, mOnClickConfirm, null)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tvSwitch, 3)
            put(R.id.wheelLayout, 4)
        }
    }
}
