/*
 * Binds the calendar screen's layout to a CalenderFragment (the page) and its CalenderViewModel.
 * The view model's year, month and day observable fields and its day-info LiveData fill the text
 * views, and three click listeners open a lunar date picker, the almanac screen and the hour
 * screen. Each setter or observed change ORs a bit into mDirtyFlags and asks for a rebind;
 * executeBindings later takes and clears those bits and refreshes only the views that depend on
 * them. The bits are 0x01 year, 0x02 day info, 0x04 day, 0x08 month, 0x10 page, 0x20 view model
 * and 0x40 full rebind, which init sets so the first pass fills everything.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import com.elnevio.fororderingtakeoutfood.BR
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.util.ActivityRouter
import com.welsalia.base.widget.ShadowLayout
import com.welsalia.common.util.VisibilityConfig
import com.anythink.nativead.api.ATNativeAdView
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderCallback
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderLunarProvider
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.LunarDatePickerDialog
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourFragment
import com.elnevio.fororderingtakeoutfood.util.DateFormatUtil
import com.rainy.dialog.DialogFactory
import kotlin.jvm.internal.Ref
import lunar.SolarTime

/**
 * The constructor picks fixed slots of the bindings array for the base class's named views; 4 is
 * the number of observable fields this binding tracks, matching local field ids 0 to 3 in
 * onFieldChange.
 */
class FragmentCalenderBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<out Any?>,
) : FragmentCalenderBinding(
    bindingComponent, root, 4,
    bindings[17] as CalendarLayout?, bindings[18] as CalendarView?, bindings[20] as LinearLayout?,
    bindings[5] as TextView?, bindings[6] as TextView?, bindings[7] as TextView?,
    bindings[21] as ATNativeAdView?, bindings[3] as ImageView?,
    bindings[22] as TextView?, bindings[10] as TextView?, bindings[23] as TextView?,
    bindings[12] as TextView?, bindings[13] as TextView?,
    bindings[19] as NestedScrollView?, bindings[24] as TextView?, bindings[14] as TextView?,
    bindings[15] as TextView?,
    bindings[16] as LinearLayout?,
) {

    /**
     * mapBindings walks the inflated root into an array of 25 views, using sViewsWithIds for the
     * slots found by id and sIncludes for included layouts.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds)
    )

    /**
     * Listener objects are created once, on the first bind that has a page, and are afterwards
     * only re-pointed at the current page through setValue, so later rebinds do not allocate new
     * listeners.
     */
    private var mPageOnCLickDetailsAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
    private var mPageOnCLickHourAndroidViewViewOnClickListener: OnClickListenerImpl2? = null
    private var mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    /**
     * Starts with every bit set and is replaced with 0x40 by invalidateAll in init; every read and
     * write locks on this.
     */
    private var mDirtyFlags: Long = -1

    /**
     * Views at slots 0, 1, 2, 4, 8, 9 and 11 have no property on the base class, so this class
     * keeps its own references to them.
     */
    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView11: TextView
    private val mboundView2: TextView
    private val mboundView4: RelativeLayout
    private val mboundView8: TextView
    private val mboundView9: ShadowLayout

    /**
     * Tags on the bound views are cleared once they are captured; invalidateAll then schedules the
     * first full pass.
     */
    init {
        calenderDetailsTv1.setTag(null)
        calenderDetailsTv2.setTag(null)
        calenderDetailsTv3.setTag(null)
        calenderTopIc1.setTag(null)
        constellationTv2.setTag(null)
        goodOrIllLuckTv2.setTag(null)
        goodOrIllLuckTv3.setTag(null)
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        mboundView11 = bindings[11] as TextView
        mboundView11.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        mboundView4 = bindings[4] as RelativeLayout
        mboundView4.setTag(null)
        mboundView8 = bindings[8] as TextView
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as ShadowLayout
        mboundView9.setTag(null)
        throughTv2.setTag(null)
        throughTv3.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    /**
     * Overwrites instead of ORing: 0x40 alone is enough because every mask tested in
     * executeBindings includes that bit.
     */
    override fun invalidateAll() = synchronized(this) { mDirtyFlags = 0x40 }.also { requestRebind() }

    /**
     * Local field ids are the slots given to updateRegistration and updateLiveDataRegistration in
     * executeBindings: 0 year, 1 day info, 2 day, 3 month. Unknown ids return false, reporting no
     * change.
     */
    public override fun onFieldChange(localFieldId: Int, ref: Any?, fieldId: Int) = when (localFieldId) {
            0 -> onChangeViewModelTextYear(ref as ObservableField<Int>?, fieldId)
            1 -> onChangeViewModelByDay(ref as MutableLiveData<ByDay>?, fieldId)
            2 -> onChangeViewModelTextDay(ref as ObservableField<Int>?, fieldId)
            3 -> onChangeViewModelTextMonth(ref as ObservableField<Int>?, fieldId)
            else -> false

        }

    /**
     * fieldId 0 means the whole observed object changed; any other property id is ignored and
     * returns false. A change sets 0x02, which drives the day-info section.
     */
    private fun onChangeViewModelByDay(mViewModelByDay: MutableLiveData<ByDay>?, fieldId: Int) =
        if (fieldId == 0) synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }.run { true }
        else false

    /**
     * Same pattern, setting 0x04 for the day field.
     */
    private fun onChangeViewModelTextDay(mViewModelTextDay: ObservableField<Int>?, fieldId: Int) =
        if (fieldId == 0) synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }.run { true }
        else false

    /**
     * Same pattern, setting 0x08 for the month field.
     */
    private fun onChangeViewModelTextMonth(mViewModelTextMonth: ObservableField<Int>?, fieldId: Int) =
        if (fieldId == 0) synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }.run { true }
        else false

    /**
     * Same pattern, setting 0x01 for the year field.
     */
    private fun onChangeViewModelTextYear(mViewModelTextYear: ObservableField<Int>?, fieldId: Int) =
        if (fieldId == 0) synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }.run { true }
        else false

    /**
     * Sets 0x10 so the next pass reattaches the three click listeners; with a null page they are
     * passed to throttleClick as null.
     */
    override fun setPage(Page: CalenderFragment?) {
        this.mPage = Page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10 }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    /**
     * BR.page goes to setPage and id 18 to setViewModel; any other id returns false so the caller
     * knows the variable was not taken here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.page == variableId) {
            setPage(variable as CalenderFragment?)
        } else {
            if (18 != variableId) {
                return false
            }
            setViewModel(variable as CalenderViewModel?)
        }
        return true
    }

    /**
     * Sets 0x20, which all three text masks include, so a new view model refreshes every text and
     * re-registers its observables.
     */
    override fun setViewModel(ViewModel: CalenderViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20 }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Takes and zeroes the flags inside the lock, so changes reported while binding set fresh bits
     * for a later pass instead of being lost.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val mPage = this.mPage
        val mViewModel = this.mViewModel
        // 0x10 = page changed, 0x40 = full rebind
        val pageDirtyFlags = 0x50L and dirtyFlags
        var checkCalendarSoloListener: OnClickListenerImpl? = null
        var detailsListener: OnClickListenerImpl1? = null
        var hourListener: OnClickListenerImpl2? = null
        // Listeners are only built when a page exists; setValue returns the listener itself for a
        // non-null page, so each local ends up non-null here.
        if (pageDirtyFlags != 0L && mPage != null) {
            var mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener =
                this.mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener
            if (mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener == null) {
                mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener =
                    OnClickListenerImpl()
                this.mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener =
                    mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener
            }
            checkCalendarSoloListener = mPageOnClickCheckCalendarSoloAndroidViewViewOnClickListener.setValue(mPage)
            var mPageOnCLickDetailsAndroidViewViewOnClickListener =
                this.mPageOnCLickDetailsAndroidViewViewOnClickListener
            if (mPageOnCLickDetailsAndroidViewViewOnClickListener == null) {
                mPageOnCLickDetailsAndroidViewViewOnClickListener =
                    OnClickListenerImpl1()
                this.mPageOnCLickDetailsAndroidViewViewOnClickListener =
                    mPageOnCLickDetailsAndroidViewViewOnClickListener
            }
            detailsListener = mPageOnCLickDetailsAndroidViewViewOnClickListener.setValue(mPage)
            var mPageOnCLickHourAndroidViewViewOnClickListener =
                this.mPageOnCLickHourAndroidViewViewOnClickListener
            if (mPageOnCLickHourAndroidViewViewOnClickListener == null) {
                mPageOnCLickHourAndroidViewViewOnClickListener =
                    OnClickListenerImpl2()
                this.mPageOnCLickHourAndroidViewViewOnClickListener =
                    mPageOnCLickHourAndroidViewViewOnClickListener
            }
            hourListener = mPageOnCLickHourAndroidViewViewOnClickListener.setValue(mPage)
        }

        var textYearMonth: String? = null
        var textYearMonthDay: String? = null
        var luoshuText: String? = null
        var weekText: String? = null
        var poemText: String? = null
        var divinationText: String? = null
        var lunarMonthDay: String? = null
        var constellationText: String? = null
        var ganzhi: String? = null
        var intro: String? = null

        // year, day and month fields of the view model
        if ((dirtyFlags and 0x6dL) != 0L) {
            val textYear = mViewModel?.year
            val textDay = mViewModel?.day
            val textMonth = mViewModel?.month
            // Mask 0x6d covers year, day, month, view model and full rebind. updateRegistration
            // moves slots 0, 2 and 3 to the current fields, so a replaced view model's old fields
            // stop driving this binding.
            updateRegistration(0, textYear)
            updateRegistration(2, textDay)
            updateRegistration(3, textMonth)
            val year = textYear?.get()
            val day = textDay?.get()
            val month = textMonth?.get()
            // Example: year 7, month 3, day 12 give textYearMonth "7年3月" and textYearMonthDay
            // "7年3月12日".
            textYearMonth = "${year}年${month}月"
            textYearMonthDay = "${textYearMonth}${day}日"
        }

        // day info live data of the view model
        if ((dirtyFlags and 0x62L) != 0L) {
            val dayInfo = mViewModel?.dayInfo
            // Mask 0x62 covers day info, view model and full rebind. Registering the LiveData in
            // slot 1 routes new values to onChangeViewModelByDay; the ByDay read here is whatever
            // it holds at bind time.
            updateLiveDataRegistration(1, dayInfo)
            val byDay = dayInfo?.value
            val luoshu = byDay?.luoshu
            val xingxiuJx = byDay?.xingxiu_jx
            ganzhi = byDay?.ganzhi
            val yinli = byDay?.yinli
            val xingqi = byDay?.xingqi
            val dimu = byDay?.dimu
            val luoshuSecond = luoshu?.get(1)
            val luoshuFirst = luoshu?.get(0)
            val fangwei = xingxiuJx?.fangwei
            val jx = xingxiuJx?.jx
            intro = xingxiuJx?.intro
            val xingxiu = xingxiuJx?.xingxiu
            val cyue = yinli?.cyue
            val cri = yinli?.cri
            val week = xingqi?.c
            val shi = dimu?.shi
            val bu = dimu?.bu
            // Joins the first two luoshu entries with no separator; the same text goes to two
            // views below.
            luoshuText = luoshuFirst + luoshuSecond
            weekText = "星期" + week
            poemText = "诗曰：" + shi
            divinationText = "卜曰：" + bu
            lunarMonthDay = cyue + "月" + cri
            // Built as fangwei, then 方, then xingxiu, a dash, jx and the fixed suffix.
            constellationText = fangwei + "方" + xingxiu + " - " + jx + " 值日星宿"
        }

        // The guard must match the one above: outside it these locals are still null and would
        // blank the views, so skipping keeps their last text.
        if ((dirtyFlags and 0x62L) != 0L) {
            TextViewBindingAdapter.setText(calenderDetailsTv1, lunarMonthDay)
            TextViewBindingAdapter.setText(calenderDetailsTv2, ganzhi)
            TextViewBindingAdapter.setText(constellationTv2, constellationText)
            TextViewBindingAdapter.setText(goodOrIllLuckTv2, luoshuText)
            TextViewBindingAdapter.setText(goodOrIllLuckTv3, luoshuText)
            TextViewBindingAdapter.setText(mboundView11, intro)
            TextViewBindingAdapter.setText(mboundView8, weekText)
            TextViewBindingAdapter.setText(throughTv2, poemText)
            TextViewBindingAdapter.setText(throughTv3, divinationText)
        }
        // Same reasoning with mask 0x6d for the full date text.
        if ((dirtyFlags and 0x6dL) != 0L) {
            TextViewBindingAdapter.setText(calenderDetailsTv3, textYearMonthDay)
        }
        // VisibilityConfig.shouldShow() is read only on a full rebind (0x40); no other bit reruns
        // this step.
        if ((dirtyFlags and 0x40L) != 0L) {
            isShow(calenderTopIc1, VisibilityConfig.shouldShow(), null, null, null)
            isShow(mboundView9, VisibilityConfig.shouldShow(), null, null, null)
        }
        // Runs on page change or full rebind: calenderTopIc1 gets the hour listener, mboundView1
        // the lunar picker listener and mboundView4 the almanac listener.
        if (pageDirtyFlags != 0L) {
            throttleClick(
                calenderTopIc1, hourListener, null
            )
            throttleClick(
                mboundView1, checkCalendarSoloListener, null
            )
            throttleClick(
                mboundView4, detailsListener, null
            )
        }
        // Mask 0x69 leaves out the day bit 0x04: a day-only change updates calenderDetailsTv3
        // above but leaves mboundView2, whose year-month text does not use the day.
        if ((dirtyFlags and 0x69L) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, textYearMonth)
        }
    }

    /**
     * Opens the lunar date picker. executeBindings only hands this listener out after a non-null
     * setValue, so the !! below holds for clicks.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: CalenderFragment? = null

        override fun onClick(arg0: View) {
            val `value` = this.value!!
            // loading is switched on before any entity work or the dialog; nothing in this
            // listener switches it off.
            `value`.viewModel.loading.value = true
            if (`value`.lunarEntity == null) {
                // start from today's solar date
                val year = DateFormatUtil.format(System.currentTimeMillis(), 13)
                val month = DateFormatUtil.format(System.currentTimeMillis(), 14)
                val day = DateFormatUtil.format(System.currentTimeMillis(), 15)
                // The three formatted strings are parsed with toInt and the hour is fixed at 0; a
                // null or non-numeric result throws here.
                val solar = SolarTime(year!!.toInt(), month!!.toInt(), day!!.toInt(), 0)
                `value`.updateLunarEntity(solar)
            }
            val activity = `value`.requireActivity()
            // Read after updateLunarEntity so it reflects whatever that call assigned.
            val entity = `value`.lunarEntity
            // The dialog gets the entity, the fragment, a callback and a lunar provider both built
            // on the fragment, plus a Ref holder; requireActivity throws if the fragment is not
            // attached.
            DialogFactory.create(LunarDatePickerDialog(
                entity,
                `value`,
                CalenderCallback(`value`),
                CalenderLunarProvider(`value`),
                Ref.ObjectRef<SolarTime>().apply {
                    // A new SolarTime is created on every click.
                    element = SolarTime()
                }
            )).show(activity)
        }

        /**
         * Returns null for a null fragment so executeBindings never hands out a listener without a
         * target.
         */
        fun setValue(Value: CalenderFragment?): OnClickListenerImpl? {
            this.value = Value
            return if (Value == null) null else this
        }
    }

    /**
     * Opens the almanac screen, first storing the view model's tab index as a string in
     * MainActivity.selectedTab, which lives on MainActivity rather than this fragment.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: CalenderFragment? = null

        override fun onClick(arg0: View) {
            val `value` = this.value!!
            MainActivity.selectedTab = (`value`.viewModel.tabIndex.get().toString())
            ActivityRouter.from(`value`).navigate(AlmanacFragment::class.java)
        }

        fun setValue(Value: CalenderFragment?): OnClickListenerImpl1? {
            this.value = Value
            return if (Value == null) null else this
        }
    }

    /**
     * Opens the hour screen, passing the current day info as a Parcelable under "calender_hour";
     * the bundle is set on the router before navigate is called.
     */
    class OnClickListenerImpl2 : View.OnClickListener {
        private var value: CalenderFragment? = null

        override fun onClick(arg0: View) {
            val `value` = this.value!!
            val bundle = Bundle()
            bundle.putParcelable("calender_hour", `value`.viewModel.dayInfo.value)
            val router = ActivityRouter.from(`value`)
            router.bundle = bundle
            router.navigate(HourFragment::class.java)
        }

        fun setValue(Value: CalenderFragment?): OnClickListenerImpl2? {
            this.value = Value
            return if (Value == null) null else this
        }
    }

    companion object {

        /**
         * No included layouts, so mapBindings receives null here.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        // view ids mapped to their binding indices
        private val sViewsWithIds: SparseIntArray by lazy {
            // Slots 16 to 24 are views found only by resource id; lazy builds this map once, on
            // the first constructor call that reads it.
            SparseIntArray().apply {
                put(2131298082, 16)
                put(2131296689, 17)
                put(2131296690, 18)
                put(2131297711, 19)
                put(2131296691, 20)
                put(2131296695, 21)
                put(2131296733, 22)
                put(2131296850, 23)
                put(2131297956, 24)
            }
        }

    }
}
