/*
 * Fills the should layout from its page and view model: the back image calls the page's closePage,
 * and a text joins shouldDay's riqi with the lunar cyue and cri and fixed characters. Setters
 * store a variable, or in a dirty bit and request a rebind. executeBindings takes and clears the
 * bits under the lock and rewrites only views whose inputs changed. The top image and the three
 * grids are only exposed through the base class, and no field is observed.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldViewModel

/**
 * Slots: 0 the root, 1 back (page.closePage), 2 the day, 3 mineTopBg and 4..6 the three grids (by id).
 */
class FragmentShouldBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : FragmentShouldBinding(
    bindingComponent, root, 0, bindings[3] as ImageView?,
    bindings[4] as RecyclerView?, bindings[5] as RecyclerView?, bindings[6] as RecyclerView?,
) {

    /**
     * Maps 7 slots; sViewsWithIds sends the top image and the three grids to 3..6, handed to the
     * superclass in that order.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    /** 0x1 page set, 0x2 view model set, 0x4 full rebind. */
    private var mDirtyFlags = -1L
    private val mboundView0 = bindings[0] as FrameLayout
    private val mboundView1 = bindings[1] as ImageView
    private val mboundView2 = bindings[2] as TextView

    init {
        mboundView0.tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        // Assigning 0x4 discards the -1 start value, so the first pass runs both branches once
        // each.
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.page -> setPage(variable as ShouldFragment?)
            BR.viewModel -> setViewModel(variable as ShouldViewModel?)
            else -> return false
        }
        return true
    }

    override fun setPage(page: ShouldFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: ShouldViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        val page = mPage
        // 0x5 means page set or full rebind; a null page passes a null listener to throttleClick.
        if (dirtyFlags and 0x5L != 0L) {
            throttleClick(mboundView1, page?.let { View.OnClickListener { page.closePage() } }, null)
        }
        // 0x6 means view model set or full rebind; e.g. setPage alone leaves 0x1, so the date text
        // is not rewritten.
        if (dirtyFlags and 0x6L != 0L) {
            val shouldDay = mViewModel?.shouldDay
            TextViewBindingAdapter.setText(mboundView2, "${shouldDay?.riqi} ${shouldDay?.yinli?.cyue}月${shouldDay?.yinli?.cri} 宜")
        }
    }

    companion object {
        /**
         * Indexes must match the casts in the primary constructor: slot 3 is cast to ImageView and
         * 4 to 6 to RecyclerView, so a mismatched entry would throw ClassCastException.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.mineTopBg, 3)
            put(R.id.shouldRv1, 4)
            put(R.id.shouldRv2, 5)
            put(R.id.shouldRv3, 6)
        }
    }
}
