/*
 * Puts the r text of one ItemDay into the single TextView of a FrameLayout tile. setItem and
 * invalidateAll set bits in mDirtyFlags and schedule a rebind. executeBindings takes and clears
 * them under the lock and writes the text when either bit is set; a null item empties it.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.bean.ItemDay

class ItemShouldBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : ItemShouldBinding(bindingComponent, root, 0) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null))

    /** 0x1 item set, 0x2 full rebind. */
    private var mDirtyFlags = -1L
    /**
     * Property initialisers run in order before init, so mDirtyFlags is -1 and both views are read
     * from bindings before invalidateAll below narrows the flags to 0x2.
     */
    private val mboundView0 = bindings[0] as FrameLayout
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
        if (variableId != BR.item) return false
        setItem(variable as ItemDay?)
        return true
    }

    override fun setItem(item: ItemDay?) {
        mItem = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        // `and` binds tighter than `!=`, so this tests (dirtyFlags and 0x3) != 0.
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, mItem?.r)
        }
    }
}
