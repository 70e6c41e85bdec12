/*
 * Fills a row's four TextViews from one ListBean: shi, time and jx go to the first three, and the
 * fourth joins chong, sha, xishen and caishen with the labels 喜神 and 财神. setItem and invalidateAll
 * mark bits in mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits
 * under the lock and writes all four texts. Fields changed inside the ListBean are not watched, so
 * only setItem or invalidateAll refreshes the row.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.bean.ListBean

class ItemDayBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : ItemDayBinding(bindingComponent, root, 0) {

    /**
     * mapBindings gathers the layout's five tagged views into an array by tag: index 0 is the root
     * LinearLayout and 1 to 4 are the TextViews.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /** 0x1 item set, 0x2 full rebind. */
    private var mDirtyFlags = -1L
    private val mboundView0 = bindings[0] as LinearLayout
    private val mboundView1 = bindings[1] as TextView
    private val mboundView2 = bindings[2] as TextView
    private val mboundView3 = bindings[3] as TextView
    private val mboundView4 = bindings[4] as TextView

    init {
        mboundView0.tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
        mboundView4.tag = null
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
        setItem(variable as ListBean?)
        return true
    }

    override fun setItem(item: ListBean?) {
        mItem = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        val item = mItem
        // `and` binds tighter than `!=`. Construction leaves 0x2 and setItem makes it 0x3, and
        // both values pass this test.
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, item?.shi)
            TextViewBindingAdapter.setText(mboundView2, item?.time)
            TextViewBindingAdapter.setText(mboundView3, item?.jx)
            TextViewBindingAdapter.setText(mboundView4, "${item?.chong} ${item?.sha} 喜神${item?.xishen} 财神${item?.caishen}")
        }
    }
}
