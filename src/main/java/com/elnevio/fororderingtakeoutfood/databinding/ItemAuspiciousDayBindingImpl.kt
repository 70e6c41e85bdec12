/*
 * Draws one calendar day cell from a DateData: the day of month, a lunar label looked up in
 * LunarTables, and a background, text colour and opacity chosen from lucky and monthDiff.
 * setViewModel ors in 0x1 and asks for a rebind. executeBindings rewrites every view when either
 * bit is set and a day is bound.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.bean.DateData
import lunartable.LunarTables

/**
 * Slots: 0 the cell (red for a lucky day of the grid's month; days of other months are pale),
 * 1 the day of month, 2 the lunar day (the lunar month on its first day).
 */
class ItemAuspiciousDayBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>,
) : ItemAuspiciousDayBinding(bindingComponent, root, 0) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    /** 0x1 day set, 0x2 full rebind. */
    private var mDirtyFlags = -1L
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
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        setViewModel(variable as DateData?)
        return true
    }

    override fun setViewModel(viewModel: DateData?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        val day = mViewModel
        // A null day writes nothing, so a recycled cell keeps its old contents until a day is
        // bound.
        if (dirtyFlags and 0x3L != 0L && day != null) {
            // Example: lucky with monthDiff 1 counts as not lucky, giving a transparent background
            // and a dark gray number.
            val lucky = day.lucky && day.monthDiff == 0
            TextViewBindingAdapter.setText(mboundView1, day.dayOfMonth.toString())
            // Lunar day 1 shows MONTHS[lunarMonth] plus a month suffix instead of the day, so both
            // lunarMonth and lunarDay must be valid indexes into those tables.
            TextViewBindingAdapter.setText(
                mboundView2,
                if (day.lunarDay == 1) LunarTables.MONTHS[day.lunarMonth] + "月" else LunarTables.DAYS[day.lunarDay],
            )
            mboundView0.setBackgroundColor(if (lucky) LUCKY else Color.TRANSPARENT)
            mboundView1.setTextColor(if (lucky) Color.WHITE else Color.DKGRAY)
            // Any monthDiff other than 0 draws the cell at 30% opacity.
            mboundView0.alpha = if (day.monthDiff == 0) 1f else 0.3f
        }
    }

    companion object {
        /**
         * Parsed once for all cells instead of on every bind.
         */
        private val LUCKY = Color.parseColor("#FFC42B21")
    }
}
