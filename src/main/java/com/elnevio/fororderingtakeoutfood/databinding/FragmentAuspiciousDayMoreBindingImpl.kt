/*
 * Binds a screen of twelve included month rows, a back button and a title line to an
 * AuspiciousDayMoreFragment page and an AuspiciousDayMoreViewModel. Setting the page or view
 * model, invalidating everything, or a change in an included row each OR a bit into mDirtyFlags
 * under a lock and ask for a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose bits are set. It finishes by running the bindings of all twelve included
 * rows.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreViewModel

/**
 * The 12 passed up is the number of locally observed fields, matching the twelve localFieldId
 * cases handled in onFieldChange; the cast bindings array slots 5 to 16 are the included rows and
 * slot 17 is the background image.
 */
class FragmentAuspiciousDayMoreBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : FragmentAuspiciousDayMoreBinding(
    component, view, 12,
    bindings[5] as ItemAuspiciousDayMoreBinding, bindings[14] as ItemAuspiciousDayMoreBinding,
    bindings[15] as ItemAuspiciousDayMoreBinding, bindings[16] as ItemAuspiciousDayMoreBinding,
    bindings[6] as ItemAuspiciousDayMoreBinding, bindings[7] as ItemAuspiciousDayMoreBinding,
    bindings[8] as ItemAuspiciousDayMoreBinding, bindings[9] as ItemAuspiciousDayMoreBinding,
    bindings[10] as ItemAuspiciousDayMoreBinding, bindings[11] as ItemAuspiciousDayMoreBinding,
    bindings[12] as ItemAuspiciousDayMoreBinding, bindings[13] as ItemAuspiciousDayMoreBinding,
    bindings[17] as ImageView
) {

    /**
     * mapBindings fills an 18-slot array: slots 0 to 4 are the tagged views kept below, 5 to 16
     * the included rows, and 17 the view with id ivBg.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 18, sIncludes, sViewsWithIds))

    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView2: LinearLayout
    private val mboundView3: ImageView
    private val mboundView4: TextView
    /**
     * Created once in executeBindings and reused, with only its target page swapped, on later
     * passes.
     */
    private var mPageOnClickBackAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    /**
     * Starts with every bit set; the init block's invalidateAll then narrows it to the 0x4000
     * full-refresh bit.
     */
    private var mDirtyFlags: Long = -1

    companion object {
        @JvmStatic
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(18)
        @JvmStatic
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Eleven copies of the row layout are included inside the view at slot 1, filling
            // slots 5 to 15.
            sIncludes.setIncludes(
                1, arrayOf("item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more", "item_auspicious_day_more"), intArrayOf(5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), intArrayOf(R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more, R.layout.item_auspicious_day_more)
            )
            // The twelfth copy of the row layout sits inside the view at slot 2, in slot 16.
            sIncludes.setIncludes(2, arrayOf("item_auspicious_day_more"), intArrayOf(16), intArrayOf(R.layout.item_auspicious_day_more))
            // ivBg is only given a slot so the constructor can read it; no binding expression
            // touches it.
            sViewsWithIds.put(R.id.ivBg, 17)
        }
    }

    init {
        // Registering each included binding makes its changes report back through onFieldChange
        // under its own local field id.
        setContainedBinding(this.item1)
        setContainedBinding(this.item10)
        setContainedBinding(this.item11)
        setContainedBinding(this.item12)
        setContainedBinding(this.item2)
        setContainedBinding(this.item3)
        setContainedBinding(this.item4)
        setContainedBinding(this.item5)
        setContainedBinding(this.item6)
        setContainedBinding(this.item7)
        setContainedBinding(this.item8)
        setContainedBinding(this.item9)
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as ImageView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        // Tagging the root lets the binding be found again from the view; invalidateAll then
        // forces the first full pass.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Checks its own dirty bits under the lock first, then each included row in turn, stopping at
     * the first row that still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.item1.hasPendingBindings()) {
            return true
        }
        if (this.item2.hasPendingBindings()) {
            return true
        }
        if (this.item3.hasPendingBindings()) {
            return true
        }
        if (this.item4.hasPendingBindings()) {
            return true
        }
        if (this.item5.hasPendingBindings()) {
            return true
        }
        if (this.item6.hasPendingBindings()) {
            return true
        }
        if (this.item7.hasPendingBindings()) {
            return true
        }
        if (this.item8.hasPendingBindings()) {
            return true
        }
        if (this.item9.hasPendingBindings()) {
            return true
        }
        if (this.item10.hasPendingBindings()) {
            return true
        }
        if (this.item11.hasPendingBindings()) {
            return true
        }
        return if (this.item12.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Setting the flags to exactly 0x4000 rather than OR-ing discards any older bits, because the
     * full-refresh bit already makes executeBindings update every bound view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 16384 is 0x4000, the bit executeBindings tests for the fixed month labels and
            // includes in both of its other masks.
            this.mDirtyFlags = 16384
        }
        this.item1.invalidateAll()
        this.item2.invalidateAll()
        this.item3.invalidateAll()
        this.item4.invalidateAll()
        this.item5.invalidateAll()
        this.item6.invalidateAll()
        this.item7.invalidateAll()
        this.item8.invalidateAll()
        this.item9.invalidateAll()
        this.item10.invalidateAll()
        this.item11.invalidateAll()
        this.item12.invalidateAll()
        requestRebind()
    }

    /**
     * Maps each local field id to one included row; the ids do not follow the row numbering, for
     * example id 0 is item12 and id 7 is item1.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeItem12(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            1 -> return onChangeItem2(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            2 -> return onChangeItem6(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            3 -> return onChangeItem4(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            4 -> return onChangeItem9(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            5 -> return onChangeItem7(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            6 -> return onChangeItem10(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            7 -> return onChangeItem1(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            8 -> return onChangeItem5(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            9 -> return onChangeItem3(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            10 -> return onChangeItem8(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            11 -> return onChangeItem11(`object` as ItemAuspiciousDayMoreBinding?, fieldId)
            else -> return false
        }
    }

    /**
     * Each onChangeItem method reacts only to BR._all, the whole row changing, sets its row's bit
     * from 0x1 to 0x800 and returns true; any other field id is ignored and returns false.
     */
    private fun onChangeItem12(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeItem2(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeItem6(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeItem4(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    private fun onChangeItem9(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    private fun onChangeItem7(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x20
            }
            return true
        }
        return false
    }

    private fun onChangeItem10(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x40
            }
            return true
        }
        return false
    }

    private fun onChangeItem1(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x80
            }
            return true
        }
        return false
    }

    private fun onChangeItem5(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x100
            }
            return true
        }
        return false
    }

    private fun onChangeItem3(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x200
            }
            return true
        }
        return false
    }

    private fun onChangeItem8(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x400
            }
            return true
        }
        return false
    }

    private fun onChangeItem11(binding: ItemAuspiciousDayMoreBinding?, field: Int): Boolean {
        if (field == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x800
            }
            return true
        }
        return false
    }

    /**
     * Passing the owner down keeps the twelve included rows observing with the same lifecycle as
     * this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.item1.setLifecycleOwner(lifecycleOwner)
        this.item2.setLifecycleOwner(lifecycleOwner)
        this.item3.setLifecycleOwner(lifecycleOwner)
        this.item4.setLifecycleOwner(lifecycleOwner)
        this.item5.setLifecycleOwner(lifecycleOwner)
        this.item6.setLifecycleOwner(lifecycleOwner)
        this.item7.setLifecycleOwner(lifecycleOwner)
        this.item8.setLifecycleOwner(lifecycleOwner)
        this.item9.setLifecycleOwner(lifecycleOwner)
        this.item10.setLifecycleOwner(lifecycleOwner)
        this.item11.setLifecycleOwner(lifecycleOwner)
        this.item12.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Marks bit 0x1000, which executeBindings tests through the mask 0x5000, so a new page only
     * reattaches the back-button listener.
     */
    override fun setPage(Page: AuspiciousDayMoreFragment?) {
        this.mPage = Page
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x1000
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    /**
     * Returns true only for BR.page or the id 18, which routes to setViewModel; any other id is
     * rejected with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.page == variableId) {
            setPage(variable as AuspiciousDayMoreFragment?)
        } else {
            if (18 != variableId) {
                return false
            }
            setViewModel(variable as AuspiciousDayMoreViewModel?)
        }
        return true
    }

    /**
     * Marks bit 0x2000, which executeBindings tests through the mask 0x6000, so a new view model
     * only rebuilds the title text.
     */
    override fun setViewModel(ViewModel: AuspiciousDayMoreViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x2000
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Copies and clears the flags in one locked step, so a setter that runs during the pass leaves
     * new bits for the next pass instead of losing them.
     */
    public override fun executeBindings() {
        var byDay: ByDay? = null
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val page = this.mPage
        val viewModel = this.mViewModel
        var pageOnClickBackAndroidViewViewOnClickListener: OnClickListenerImpl? = null
        var jinriJiri0: String? = null
        // Example: after setPage alone the flags are 0x1000; 0x1000 and 0x5000 is non-zero, while
        // 0x1000 and 0x6000 is zero, so only this block and the click binding below run. With a
        // null page the listener stays null.
        if (dirtyFlags and 0x5000L != 0L && page != null) {
            val `object` = this.mPageOnClickBackAndroidViewViewOnClickListener
            if (`object` == null) {
                pageOnClickBackAndroidViewViewOnClickListener = OnClickListenerImpl()
                this.mPageOnClickBackAndroidViewViewOnClickListener = pageOnClickBackAndroidViewViewOnClickListener
            } else {
                pageOnClickBackAndroidViewViewOnClickListener = `object`
            }
            // setValue returns the same listener for a non-null page, so the cached instance is
            // what gets bound.
            pageOnClickBackAndroidViewViewOnClickListener = pageOnClickBackAndroidViewViewOnClickListener.setValue(page)
        }
        // Runs on a new view model or a full refresh; with a null view model, byDay and itemDay
        // stay null.
        if (dirtyFlags and 0x6000L != 0L) {
            if (viewModel != null) {
                byDay = viewModel.auspiciousDay
            }
            var string: String? = null
            val nian = byDay?.nian
            val itemDay: ItemDay? =
                viewModel?.auspiciousDayText
            if (itemDay != null) {
                // Left null when the view model has no auspiciousDayText.
                string = itemDay.getR()
            }
            // The year and the item text are placed around fixed characters; a null year or text
            // appears in the string as the word null.
            jinriJiri0 = "${nian}年${string}吉日"
        }
        // Only a full refresh sets these labels, so each row gets a fixed month string set here
        // and never changed by the page or view model.
        if (dirtyFlags and 0x4000L != 0L) {
            this.item1.monthStr = "2024年1月"
            this.item10.monthStr = "2024年10月"
            this.item11.monthStr = "2024年11月"
            this.item12.monthStr = "2024年12月"
            this.item2.monthStr = "2024年2月"
            this.item3.monthStr = "2024年3月"
            this.item4.monthStr = "2024年4月"
            this.item5.monthStr = "2024年5月"
            this.item6.monthStr = "2024年6月"
            this.item7.monthStr = "2024年7月"
            this.item8.monthStr = "2024年8月"
            this.item9.monthStr = "2024年9月"
        }
        if (dirtyFlags and 0x5000L != 0L) {
            // The listener is handed to throttleClick together with the back-arrow image at slot
            // 3.
            throttleClick(this.mboundView3, pageOnClickBackAndroidViewViewOnClickListener, null)
        }
        if (dirtyFlags and 0x6000L != 0L) {
            // Same mask as the block that built the text, so the title is only written when it was
            // recomputed.
            TextViewBindingAdapter.setText(this.mboundView4, jinriJiri0)
        }
        // Runs every included row's pending bindings on each pass, whatever bits this binding had
        // set.
        executeBindingsOn(this.item1)
        executeBindingsOn(this.item2)
        executeBindingsOn(this.item3)
        executeBindingsOn(this.item4)
        executeBindingsOn(this.item5)
        executeBindingsOn(this.item6)
        executeBindingsOn(this.item7)
        executeBindingsOn(this.item8)
        executeBindingsOn(this.item9)
        executeBindingsOn(this.item10)
        executeBindingsOn(this.item11)
        executeBindingsOn(this.item12)
    }

    /**
     * Holds the current page and forwards a click on the back image to that page's onBack.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: AuspiciousDayMoreFragment? = null

        fun setValue(value: AuspiciousDayMoreFragment?): OnClickListenerImpl? {
            this.value = value
            // Returns null for a null page so the caller binds no listener at all.
            return if (value == null) null else this
        }

        override fun onClick(arg0: View) {
            this.value!!.onBack()
        }
    }
}
