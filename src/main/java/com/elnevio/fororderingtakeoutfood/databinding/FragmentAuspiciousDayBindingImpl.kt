/*
 * Binds the auspicious-day screen's views to two variables, a page fragment and its view model.
 * The constructor maps the views and marks everything dirty. The variable setters and the observed
 * empty-visible LiveData each set a bit in a shared dirty mask and request a rebind.
 * executeBindings reads and clears that mask under a lock, then refreshes only the affected
 * groups: click listeners from the page, almanac texts from the view model, and visibility from
 * the LiveData. Two nested listener classes keep the page and handle the back and "more" clicks.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import com.elnevio.fororderingtakeoutfood.BR
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.BaseFragment
import com.welsalia.base.util.ActivityRouter
import com.welsalia.base.widget.ShadowLayout
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.bean.YinLi
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreFragment

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), so a setter running on
 * another thread cannot lose a bit that executeBindings is clearing.
 */
class FragmentAuspiciousDayBindingImpl : FragmentAuspiciousDayBinding {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to slots 11 to 14 of the 15-slot bindings array, so views that carry an id
         * but no binding tag still get a fixed slot.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131297661, 11)
            sViewsWithIds.put(2131297976, 12)
            sViewsWithIds.put(2131297917, 13)
            sViewsWithIds.put(2131296761, 14)
        }
    }

    // variables
    private var mPageOnClickBackAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
    /**
     * Cached across rebinds, so each executeBindings reuses one instance and only updates the
     * fragment it points at.
     */
    private var mPageOnClickMoreAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    // bit 0: empty-visible LiveData, bit 1: page, bit 2: viewModel, bit 3: everything
    private var mDirtyFlags = -1L

    // views
    private val mboundView0: FrameLayout
    private val mboundView1: TextView
    private val mboundView10: TextView
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: ShadowLayout
    private val mboundView7: TextView
    private val mboundView8: Button
    private val mboundView9: ImageView

    /**
     * Gathers the root's tagged and id-mapped views into a 15-element array (indices 0 to 14),
     * which the private constructor then splits into fields.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds)
    )

    /**
     * The 1 passed to super is the number of observable slots; only slot 0 is used, for the
     * empty-visible LiveData. Slots 14, 11, 6, 13 and 12 go to the superclass's own view fields in
     * that order.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent, root, 1,
        bindings[14] as RecyclerView?,
        bindings[11] as ImageView?,
        bindings[6] as TextView?,
        bindings[13] as LinearLayout?,
        bindings[12] as RelativeLayout?
    ) {
        // Each bound view's tag is cleared once it has been mapped, so the binding tags do not
        // stay on the live views.
        this.mboundView0 = bindings[0] as FrameLayout
        this.mboundView0.setTag(null)
        this.mboundView1 = bindings[1] as TextView
        this.mboundView1.setTag(null)
        this.mboundView10 = bindings[10] as TextView
        this.mboundView10.setTag(null)
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.setTag(null)
        this.mboundView3 = bindings[3] as TextView
        this.mboundView3.setTag(null)
        this.mboundView4 = bindings[4] as TextView
        this.mboundView4.setTag(null)
        this.mboundView5 = bindings[5] as ShadowLayout
        this.mboundView5.setTag(null)
        this.mboundView7 = bindings[7] as TextView
        this.mboundView7.setTag(null)
        this.mboundView8 = bindings[8] as Button
        this.mboundView8.setTag(null)
        this.mboundView9 = bindings[9] as ImageView
        this.mboundView9.setTag(null)
        this.surface1.setTag(null)
        setRootTag(root)
        // Starts with every group dirty, so the first executeBindings fills in all texts,
        // visibility and listeners.
        invalidateAll()
    }

    /**
     * Overwrites the mask with 0x8, the bit that every mask in executeBindings includes (0xa, 0xd
     * and 0xc all contain it), so every block reruns.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Any set bit, including a pending 0x8 from invalidateAll, counts as a pending binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false for variable ids other than page and viewModel, so the caller can tell that
     * the value was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.page == variableId) {
            setPage(variable as AuspiciousDayFragment?)
        } else if (BR.viewModel == variableId) {
            setViewModel(variable as AuspiciousDayViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets bit 0x2. On its own this only makes pageDirty (0xa and flags) non-zero, so a page
     * change rebuilds the click listeners and leaves the texts alone.
     */
    override fun setPage(page: AuspiciousDayFragment?) {
        this.mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    /**
     * Sets bit 0x4, which falls inside both 0xd and 0xc. A new view model therefore refreshes both
     * the texts and the empty-state visibility.
     */
    override fun setViewModel(viewModel: AuspiciousDayViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Only slot 0 is registered, so any other slot is ignored. The observable in slot 0 is cast to
     * the Boolean LiveData taken from viewModel.emptyVisible.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeViewModelIsNull(observable as MutableLiveData<Boolean>?, fieldId)
    }

    /**
     * A fieldId of 0 means the whole value changed. That sets bit 0x1, which falls only inside
     * 0xd, so the next pass reruns visibility but skips the texts (0xc and 0x1 is 0).
     */
    private fun onChangeViewModelIsNull(viewModelIsNull: MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Takes a snapshot of the mask and resets it atomically. Changes that arrive during this
        // pass set fresh bits and cause another pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val page: AuspiciousDayFragment? = mPage
        val viewModel: AuspiciousDayViewModel? = mViewModel
        // Example: after invalidateAll the flags are 0x8, so 0xa and 0x8 gives 8 and the listeners
        // are rebuilt. After only setViewModel the flags are 0x4, so 0xa and 0x4 gives 0 and they
        // are kept.
        val pageDirty = 0xaL and dirtyFlags
        val moreClickListener: OnClickListenerImpl?
        val backClickListener: OnClickListenerImpl1?
        if (pageDirty != 0L && page != null) {
            // Created lazily on first need and stored, then pointed at the current page by
            // setValue.
            var pageOnClickMoreListener = this.mPageOnClickMoreAndroidViewViewOnClickListener
            if (pageOnClickMoreListener == null) {
                pageOnClickMoreListener = OnClickListenerImpl()
                this.mPageOnClickMoreAndroidViewViewOnClickListener = pageOnClickMoreListener
            }
            moreClickListener = pageOnClickMoreListener.setValue(page)
            var pageOnClickBackListener = this.mPageOnClickBackAndroidViewViewOnClickListener
            if (pageOnClickBackListener == null) {
                pageOnClickBackListener = OnClickListenerImpl1()
                this.mPageOnClickBackAndroidViewViewOnClickListener = pageOnClickBackListener
            }
            backClickListener = pageOnClickBackListener.setValue(page)
        } else {
            backClickListener = null
            moreClickListener = null
        }
        // Bits 0, 2 and 3 together. If the LiveData alone changed (flags 0x1), this block still
        // runs, but the nested 0xc check sends the text values to null without applying them.
        val viewModelDirty = 0xdL and dirtyFlags
        val riqi: String?
        val selectedDayText: String?
        val shaText: String?
        val moreText: String?
        val lunarDateText: String?
        val emptyVisibleValue: Boolean
        val emptyHintVisible: Boolean
        val ganzhi: String?
        if (viewModelDirty != 0L) {
            // Bits 2 and 3 together: only a new view model or invalidateAll recomputes the almanac
            // texts.
            if ((0xcL and dirtyFlags) != 0L) {
                val almanacDay: ByDay?
                val selectedDay: ItemDay?
                if (viewModel != null) {
                    // A null view model or null almanac fields fall through to null values, which
                    // are then passed to concat and setText.
                    almanacDay = viewModel.almanacDay
                    selectedDay = viewModel.selectedDay
                } else {
                    almanacDay = null
                    selectedDay = null
                }
                val chong: String?
                val yinli: YinLi?
                val suisha: String?
                if (almanacDay != null) {
                    chong = almanacDay.chong
                    yinli = almanacDay.yinli
                    riqi = almanacDay.riqi
                    suisha = almanacDay.suisha
                    ganzhi = almanacDay.ganzhi
                } else {
                    suisha = null
                    chong = null
                    ganzhi = null
                    yinli = null
                    riqi = null
                }
                val selectedDayR: String?
                if (selectedDay != null) {
                    selectedDayR = selectedDay.r
                } else {
                    selectedDayR = null
                }
                // The same selectedDayR feeds three outputs: selectedDayText, the "more" label
                // prefix, and the text shown in surface1.
                val chongText = androidx.concurrent.futures.ConcatHelper.concat(chong, " \u715e")
                selectedDayText = androidx.concurrent.futures.ConcatHelper.concat(selectedDayR, "\u5409\u65e5")
                val moreLabel = androidx.constraintlayout.core.motion.key.ConcatHelper.concat("\u66f4\u591a", selectedDayR)
                val cri: String?
                val cnian: String?
                val cyue: String?
                if (yinli != null) {
                    cri = yinli.cri
                    cnian = yinli.cnian
                    cyue = yinli.cyue
                } else {
                    cri = null
                    cyue = null
                    cnian = null
                }
                shaText = androidx.concurrent.futures.ConcatHelper.concat(chongText, suisha)
                moreText = androidx.concurrent.futures.ConcatHelper.concat(moreLabel, "\u5409\u65e5")
                // Builds the lunar date as year, fixed suffix, month, fixed suffix, day. For
                // example, the parts "A", "B" and "C" come out as "A", suffix, "B", suffix, "C".
                lunarDateText = androidx.concurrent.futures.ConcatHelper.concat(
                    androidx.concurrent.futures.ConcatHelper.concat(
                        androidx.concurrent.futures.ConcatHelper.concat(
                            androidx.concurrent.futures.ConcatHelper.concat(cnian, "\u5e74"), cyue
                        ), "\u6708"
                    ), cri
                )
            } else {
                shaText = null
                moreText = null
                lunarDateText = null
                selectedDayText = null
                riqi = null
                ganzhi = null
            }
            // Reached on any view-model-dirty pass, including one caused only by the LiveData
            // itself.
            val data: LiveData<Boolean>?
            if (viewModel != null) {
                data = viewModel.emptyVisible
            } else {
                data = null
            }
            // Registers the current LiveData in observable slot 0 so that later value changes
            // reach onFieldChange. When the view model is null, null is passed here.
            updateLiveDataRegistration(0, data)
            // safeUnbox turns a null value into false, so an unset LiveData gives
            // emptyVisibleValue false and emptyHintVisible true.
            emptyVisibleValue = ViewDataBinding.safeUnbox(data?.value)
            emptyHintVisible = ViewDataBinding.safeUnbox(!emptyVisibleValue)
        } else {
            emptyVisibleValue = false
            shaText = null
            moreText = null
            lunarDateText = null
            selectedDayText = null
            riqi = null
            ganzhi = null
            emptyHintVisible = false
        }
        // Applies the texts only when they were recomputed, so a LiveData-only pass does not blank
        // the views with the nulls set above.
        if ((dirtyFlags and 0xcL) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, riqi)
            TextViewBindingAdapter.setText(mboundView10, selectedDayText)
            TextViewBindingAdapter.setText(mboundView2, ganzhi)
            TextViewBindingAdapter.setText(mboundView3, lunarDateText)
            TextViewBindingAdapter.setText(mboundView4, shaText)
            TextViewBindingAdapter.setText(mboundView8, moreText)
            TextViewBindingAdapter.setText(surface1, selectedDayText)
        }
        // mboundView5 and mboundView7 receive opposite flags, so the two are passed to isShow with
        // complementary values.
        if (viewModelDirty != 0L) {
            isShow(mboundView5, emptyVisibleValue, null, null, null)
            isShow(mboundView7, emptyHintVisible, null, null, null)
        }
        // The listeners are null when the page is null, and that null is passed to throttleClick
        // for both the "more" button and the back image.
        if (pageDirty != 0L) {
            throttleClick(mboundView8, moreClickListener, null)
            throttleClick(mboundView9, backClickListener, null)
        }
    }

    /**
     * Holds the page fragment and calls navigateBack on it when the back view is clicked.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: AuspiciousDayFragment? = null

        override fun onClick(view: View) {
            val value: BaseFragment = this.value!!
            value.navigateBack()
        }

        /**
         * Returns null for a null page, so the caller binds no listener rather than one holding a
         * null fragment.
         */
        fun setValue(value: AuspiciousDayFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        private var value: AuspiciousDayFragment? = null

        /**
         * Reads almanacDay and selectedDay from the page's view model at click time, not at bind
         * time, so the latest values are sent.
         */
        override fun onClick(view: View) {
            val value: AuspiciousDayFragment = this.value!!
            val bundle = Bundle()
            // Both values travel as Parcelables under these two keys. The receiving screen must
            // read the same keys.
            bundle.putParcelable("should_auspicious_day", value.viewModel.almanacDay)
            bundle.putParcelable("should_auspicious_day_text", value.viewModel.selectedDay)
            val router = ActivityRouter.Companion.from(value)
            router.extras = bundle
            ActivityRouter.start(router, AuspiciousDayMoreFragment::class.java)
        }

        /**
         * Same contract as OnClickListenerImpl1.setValue: the method returns this only when a page
         * was given.
         */
        fun setValue(value: AuspiciousDayFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
    }
}
