/*
 * Fills the hour layout from its page and view model: the back image calls the page's closePage,
 * and a text joins byDay's riqi and ganzhi with a fixed label. Each setter stores its variable,
 * ors in a dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock, then rewrites only the views whose inputs changed. No field is observed, so edits inside
 * the view model appear only after setViewModel or invalidateAll.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourViewModel

/**
 * Slots: 0 the root, 1 back (page.closePage), 2 the day's date and 干支, 3 the slot list (by id).
 */
class FragmentHourBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : FragmentHourBinding(bindingComponent, root, 0, bindings[3] as RecyclerView?) {

    /**
     * Maps 4 slots; sViewsWithIds puts the list at 3, which the primary constructor hands to the
     * superclass as hourRv.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    /** 0x1 page set, 0x2 view model set, 0x4 full rebind. */
    private var mDirtyFlags = -1L
    private val mboundView0 = bindings[0] as LinearLayout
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
        // Assigning rather than or-ing drops the -1 start value, so the first pass sees 0x4 alone,
        // which both masks in executeBindings match.
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.page -> setPage(variable as HourFragment?)
            BR.viewModel -> setViewModel(variable as HourViewModel?)
            else -> return false
        }
        return true
    }

    override fun setPage(page: HourFragment?) {
        mPage = page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: HourViewModel?) {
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
        // 0x6 means view model set or full rebind; e.g. after setViewModel alone the flags are
        // 0x2, so only this text is rewritten and the back listener is not touched.
        if (dirtyFlags and 0x6L != 0L) {
            val byDay = mViewModel?.byDay
            TextViewBindingAdapter.setText(mboundView2, "${byDay?.riqi} ${byDay?.ganzhi} 时辰吉凶")
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply { put(R.id.hourRv, 3) }
    }
}
