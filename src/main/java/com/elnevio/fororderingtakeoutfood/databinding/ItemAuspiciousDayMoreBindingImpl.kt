/*
 * Binds a month title string to the block's text view; the day grid is only mapped and exposed
 * through the base class. setMonthStr stores the string, ors in bit 0x1 and requests a rebind.
 * executeBindings writes the title on that bit or on a full rebind.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R

/** Slots: 0 the root, 1 the month's title, 2 the day grid (by id). */
class ItemAuspiciousDayMoreBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : ItemAuspiciousDayMoreBinding(bindingComponent, root, 0, bindings[2] as RecyclerView?) {

    /**
     * Maps 3 slots; sViewsWithIds puts R.id.itemMoreMonth at 2, the slot cast to RecyclerView for
     * the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    /** 0x1 monthStr set, 0x2 full rebind. */
    private var mDirtyFlags = -1L
    private val mboundView0 = bindings[0] as LinearLayout
    private val mboundView1 = bindings[1] as TextView

    init {
        mboundView0.tag = null
        mboundView1.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Other ids return false so the caller knows this layout has no such variable.
        if (variableId != BR.monthStr) return false
        setMonthStr(variable as String?)
        return true
    }

    override fun setMonthStr(monthStr: String?) {
        mMonthStr = monthStr
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.monthStr)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        // 0x3 means title set or full rebind; two setMonthStr calls before a pass give one write
        // with the later string, since the bits are read and cleared together.
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, mMonthStr)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply { put(R.id.itemMoreMonth, 2) }
    }
}
