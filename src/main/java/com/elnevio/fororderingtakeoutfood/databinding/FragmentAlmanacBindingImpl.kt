/*
 * Binds an almanac screen: the ByDay value in the view model's byDay LiveData is spread over 38
 * views captured from the layout, and nine views with ids are handed to the parent binding. The
 * page and viewModel setters, the LiveData change callback and invalidateAll each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and refreshes
 * only the view groups whose bits are set. Each of the twelve jx entries becomes a text and color
 * pair, depending on whether the entry equals "0". Two click listeners, reused across rebinds,
 * send taps to the page fragment, either to close it or to open ShouldFragment with the current
 * ByDay.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.graphics.Color
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.ActivityRouter
import com.welsalia.common.util.StringUtil
import com.anythink.nativead.api.ATNativeAdView
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacFragment
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldFragment
import com.elnevio.fororderingtakeoutfood.util.TextVertical

/**
 * The os array is filled by mapBindings with 47 slots. Slots 0 to 37 are untagged views kept as
 * the mboundView fields, and slots 38 to 46 are the id'd views from sViewsWithIds, passed to the
 * parent constructor. The 1 passed up is the count of observed local fields, matching the single
 * LiveData registered under id 0.
 */
class FragmentAlmanacBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : FragmentAlmanacBinding(bindingComponent, root, 1, os[41] as LinearLayout?, os[42] as LinearLayout?, os[43] as LinearLayout?, os[44] as LinearLayout?, os[45] as TextView?, os[40] as ATNativeAdView?, os[46] as ATNativeAdView?, os[39] as RecyclerView?, os[38] as RecyclerView?) {
    /**
     * Bit 0x1 means the byDay LiveData changed, 0x2 that page was set, 0x4 that viewModel was set,
     * and 0x8 that a full invalidation happened. It starts as -1, but init replaces it with 8
     * through invalidateAll before any rebind runs.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Created on the first rebind with a non-null page and reused afterwards; only its page
     * reference is swapped by setValue.
     */
    private var pageCloseListener: OnClickListenerImpl? = null
    /**
     * Root of the layout, slot 0; setRootTag is applied to the root view passed in, which is also
     * this view.
     */
    private val mboundView0: FrameLayout
    /**
     * Receives the close listener in executeBindings.
     */
    private val mboundView1: ImageView
    private val mboundView10: TextView
    private val mboundView11: TextView
    private val mboundView12: TextView
    private val mboundView13: TextView
    private val mboundView14: TextView
    private val mboundView15: TextView
    private val mboundView16: TextView
    private val mboundView17: TextView
    private val mboundView18: TextView
    private val mboundView19: TextView
    /**
     * Receives the listener that opens ShouldFragment, and its visibility goes through isShow on a
     * full invalidation.
     */
    private val mboundView2: ImageView
    private val mboundView20: TextView
    private val mboundView21: TextView
    private val mboundView22: TextView
    private val mboundView23: TextView
    private val mboundView24: TextView
    private val mboundView25: TextView
    private val mboundView26: TextView
    private val mboundView27: TextView
    private val mboundView28: TextView
    private val mboundView29: TextView
    private val mboundView3: TextView
    private val mboundView30: TextView
    private val mboundView31: TextView
    /**
     * Shows jianText through the TextView text adapter.
     */
    private val mboundView32: TextVertical
    private val mboundView33: TextView
    private val mboundView34: TextView
    private val mboundView35: TextView
    private val mboundView36: TextView
    /**
     * Shows the chong value through the TextView text adapter.
     */
    private val mboundView37: TextVertical
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: FrameLayout
    private val mboundView7: RelativeLayout
    private val mboundView8: TextView
    private val mboundView9: TextView
    /**
     * Cached like pageCloseListener and refreshed with the same page in the same branch.
     */
    private var pageShouldListener: OnClickListenerImpl1? = null

    /**
     * mapBindings found these views through their layout tags. Each tag is cleared as soon as the
     * view is captured, and the final invalidateAll schedules the first full pass.
     */
    init {
        mboundView0 = os[0] as FrameLayout
        mboundView0.tag = null
        mboundView1 = os[1] as ImageView
        mboundView1.tag = null
        mboundView10 = os[10] as TextView
        mboundView10.tag = null
        mboundView11 = os[11] as TextView
        mboundView11.tag = null
        mboundView12 = os[12] as TextView
        mboundView12.tag = null
        mboundView13 = os[13] as TextView
        mboundView13.tag = null
        mboundView14 = os[14] as TextView
        mboundView14.tag = null
        mboundView15 = os[15] as TextView
        mboundView15.tag = null
        mboundView16 = os[16] as TextView
        mboundView16.tag = null
        mboundView17 = os[17] as TextView
        mboundView17.tag = null
        mboundView18 = os[18] as TextView
        mboundView18.tag = null
        mboundView19 = os[19] as TextView
        mboundView19.tag = null
        mboundView2 = os[2] as ImageView
        mboundView2.tag = null
        mboundView20 = os[20] as TextView
        mboundView20.tag = null
        mboundView21 = os[21] as TextView
        mboundView21.tag = null
        mboundView22 = os[22] as TextView
        mboundView22.tag = null
        mboundView23 = os[23] as TextView
        mboundView23.tag = null
        mboundView24 = os[24] as TextView
        mboundView24.tag = null
        mboundView25 = os[25] as TextView
        mboundView25.tag = null
        mboundView26 = os[26] as TextView
        mboundView26.tag = null
        mboundView27 = os[27] as TextView
        mboundView27.tag = null
        mboundView28 = os[28] as TextView
        mboundView28.tag = null
        mboundView29 = os[29] as TextView
        mboundView29.tag = null
        mboundView3 = os[3] as TextView
        mboundView3.tag = null
        mboundView30 = os[30] as TextView
        mboundView30.tag = null
        mboundView31 = os[31] as TextView
        mboundView31.tag = null
        mboundView32 = os[32] as TextVertical
        mboundView32.tag = null
        mboundView33 = os[33] as TextView
        mboundView33.tag = null
        mboundView34 = os[34] as TextView
        mboundView34.tag = null
        mboundView35 = os[35] as TextView
        mboundView35.tag = null
        mboundView36 = os[36] as TextView
        mboundView36.tag = null
        mboundView37 = os[37] as TextVertical
        mboundView37.tag = null
        mboundView4 = os[4] as TextView
        mboundView4.tag = null
        mboundView5 = os[5] as TextView
        mboundView5.tag = null
        mboundView6 = os[6] as FrameLayout
        mboundView6.tag = null
        mboundView7 = os[7] as RelativeLayout
        mboundView7.tag = null
        mboundView8 = os[8] as TextView
        mboundView8.tag = null
        mboundView9 = os[9] as TextView
        mboundView9.tag = null
        setRootTag(root)
        // This sets the dirty bits to exactly 8, so the first executeBindings runs every branch: 8
        // matches both masks 0xA and 0xD, as well as 0x8.
        invalidateAll()
    }

    /**
     * Public entry point: it maps the 47 views under root, using sViewsWithIds for the id'd ones,
     * and passes the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds))
    /**
     * Runs every branch whose bits were set since the last pass. Page and view model are read
     * once, so a setter that runs mid-pass only marks new bits for the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The bits are copied and cleared under the lock. Any change that arrives while views are
        // being updated sets fresh bits instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val page: AlmanacFragment? = this.mPage
        val viewModel: AlmanacViewModel? = this.mViewModel
        var closeListener: OnClickListenerImpl? = null
        var shouldListener: OnClickListenerImpl1? = null
        // Mask 0xA is page (0x2) or full invalidation (0x8). For example, setPage leaves 0x2, and
        // 0x2 and 0xA is 0x2, which is non-zero. With a null page both listeners stay null and
        // null is passed to throttleClick.
        if (dirtyFlags and 0xAL != 0L && page != null) {
            var closeValue = this.pageCloseListener
            if (closeValue == null) {
                closeValue = OnClickListenerImpl()
                this.pageCloseListener = closeValue
            }
            closeListener = closeValue.setValue(page)
            var shouldValue = this.pageShouldListener
            if (shouldValue == null) {
                shouldValue = OnClickListenerImpl1()
                this.pageShouldListener = shouldValue
            }
            shouldListener = shouldValue.setValue(page)
        }
        // Every value starts as null, or 0 for colors. The text branch below is the only place
        // that fills them, and only it applies them, so the defaults are never written to views.
        var xingzuo: String? = null
        var xingxiu: String? = null
        var shengxiao: String? = null
        var taishen: String? = null
        var jishen: String? = null
        var xiongshen: String? = null
        var chong: String? = null
        var ganzhi: String? = null
        var jianText: String? = null
        var dateText: String? = null
        var nongliText: String? = null
        var bazi0: String? = null
        var bazi1: String? = null
        var bazi2: String? = null
        var bazi3: String? = null
        var pengzu0: String? = null
        var pengzu1: String? = null
        var wuxing0: String? = null
        var wuxing1: String? = null
        var wuxing2: String? = null
        var wuxing3: String? = null
        var jx0text: String? = null
        var jx1text: String? = null
        var jx2text: String? = null
        var jx3text: String? = null
        var jx4text: String? = null
        var jx5text: String? = null
        var jx6text: String? = null
        var jx7text: String? = null
        var jx8text: String? = null
        var jx9text: String? = null
        var jx10text: String? = null
        var jx11text: String? = null
        var jx0color = 0
        var jx1color = 0
        var jx2color = 0
        var jx3color = 0
        var jx4color = 0
        var jx5color = 0
        var jx6color = 0
        var jx7color = 0
        var jx8color = 0
        var jx9color = 0
        var jx10color = 0
        var jx11color = 0
        // Mask 0xD covers a byDay change (0x1), a new view model (0x4) or full invalidation (0x8).
        // A page change alone (0x2) leaves all texts as they are.
        if (dirtyFlags and 0xDL != 0L) {
            val viewModelByDay = viewModel?.byDay
            // This registers the current LiveData under local id 0, so its changes reach
            // onFieldChange. A null view model passes null, which drops any earlier observation.
            updateLiveDataRegistration(0, viewModelByDay)
            val viewModelByDayGetValue: ByDay? = viewModelByDay?.value

            // Every read is null-safe. A missing view model, an empty LiveData or a null field
            // leaves the matching value null instead of throwing.
            val jx = viewModelByDayGetValue?.jx
            xingxiu = viewModelByDayGetValue?.xingxiu
            val bazi = viewModelByDayGetValue?.bazi
            val pengzu = viewModelByDayGetValue?.pengzu
            val yinli = viewModelByDayGetValue?.yinli
            jishen = viewModelByDayGetValue?.jishen
            xingzuo = viewModelByDayGetValue?.xingzuo
            val wuxing = viewModelByDayGetValue?.wuxing
            xiongshen = viewModelByDayGetValue?.xiongshen
            chong = viewModelByDayGetValue?.chong
            shengxiao = viewModelByDayGetValue?.shengxiao
            taishen = viewModelByDayGetValue?.taishen
            val jian = viewModelByDayGetValue?.jian
            ganzhi = viewModelByDayGetValue?.ganzhi
            val riqi = viewModelByDayGetValue?.riqi

            // Indexes 0 through 11 of jx are read. Each feeds one text and color pair, shown on
            // view number index plus 8.
            val jx1 = jx?.get(1)
            val jx3 = jx?.get(3)
            val jx5 = jx?.get(5)
            val jx7 = jx?.get(7)
            val jx11 = jx?.get(11)
            val jx0 = jx?.get(0)
            val jx9 = jx?.get(9)
            val jx2 = jx?.get(2)
            val jx10 = jx?.get(10)
            val jx4 = jx?.get(4)
            val jx6 = jx?.get(6)
            val jx8 = jx?.get(8)

            // Entries 1 and 3 are shown unchanged. Entries 0 and 2 get a trailing space further
            // down.
            bazi1 = bazi?.get(1)
            bazi3 = bazi?.get(3)
            val baziFirst = bazi?.get(0)
            val baziThird = bazi?.get(2)

            // Entry 0 is shown unchanged. Entry 1 gets a leading space further down.
            pengzu0 = pengzu?.get(0)
            val pengzuSecond = pengzu?.get(1)

            val cyue = yinli?.cyue
            val cri = yinli?.cri

            wuxing1 = wuxing?.get(1)
            wuxing3 = wuxing?.get(3)
            val wuxingThird = wuxing?.get(2)
            val wuxingFirst = wuxing?.get(0)

            jianText = jian?.c
            // This is string concatenation on a nullable value, so a null riqi becomes the text
            // "null" followed by the suffix.
            val weekText = riqi + " \u661f\u671f"

            // An entry of "0" is shown as \u51f6, anything else as \u5409
            val xianshen1 = jx1 == "0"
            // This test repeats the outer mask and is always true here. The branch only adds bits
            // to the local copy.
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen1) dirtyFlags or 0x800L or 134217728L else dirtyFlags or 0x400L or 67108864L
            }
            val xianshen3 = jx3 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen3) dirtyFlags or 0x20000000000L or 35184372088832L else dirtyFlags or 0x10000000000L or 17592186044416L
            }
            val xianshen5 = jx5 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen5) dirtyFlags or 0x80000000L or 8796093022208L else dirtyFlags or 0x40000000L or 4398046511104L
            }
            val xianshen7 = jx7 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen7) dirtyFlags or 0x2000L or 140737488355328L else dirtyFlags or 0x1000L or 70368744177664L
            }
            val xianshen11 = jx11 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen11) dirtyFlags or 0x20000L or 8589934592L else dirtyFlags or 0x10000L or 4294967296L
            }
            val xianshen0 = jx0 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen0) dirtyFlags or 0x20L or 8388608L else dirtyFlags or 0x10L or 4194304L
            }
            val xianshen9 = jx9 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen9) dirtyFlags or 0x80L or 2251799813685248L else dirtyFlags or 0x40L or 1125899906842624L
            }
            val xianshen2 = jx2 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen2) dirtyFlags or 0x80000L or 562949953421312L else dirtyFlags or 0x40000L or 281474976710656L
            }
            val xianshen10 = jx10 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen10) dirtyFlags or 0x200000L or 549755813888L else dirtyFlags or 0x100000L or 274877906944L
            }
            val xianshen4 = jx4 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen4) dirtyFlags or 0x800000000L or 137438953472L else dirtyFlags or 0x400000000L or 68719476736L
            }
            val xianshen6 = jx6 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen6) dirtyFlags or 0x2000000L or 536870912L else dirtyFlags or 0x1000000L or 268435456L
            }
            val xianshen8 = jx8 == "0"
            if (dirtyFlags and 0xDL != 0L) {
                dirtyFlags = if (xianshen8) dirtyFlags or 0x200L or 32768L else dirtyFlags or 0x100L or 16384L
            }

            // As with weekText, a null cyue produces "null" before the suffix.
            val monthText = cyue + "\u6708"
            // The result is riqi, a space, the suffix, then the weekday. For riqi "R" and weekday
            // "W" that is "R " + suffix + "W", and a null weekday appends "null".
            dateText = weekText + viewModelByDayGetValue?.xingqi?.c

            jx1text = if (xianshen1) "\u51f6" else "\u5409"
            // parseColor reads the eight hex digits as alpha, red, green and blue, so both colors
            // are fully opaque.
            jx1color = Color.parseColor(if (xianshen1) "#FFBD7623" else "#FFC42B21")
            jx3color = Color.parseColor(if (xianshen3) "#FFBD7623" else "#FFC42B21")
            jx3text = if (xianshen3) "\u51f6" else "\u5409"
            jx5color = Color.parseColor(if (xianshen5) "#FFBD7623" else "#FFC42B21")
            jx5text = if (xianshen5) "\u51f6" else "\u5409"
            jx7text = if (xianshen7) "\u51f6" else "\u5409"
            jx7color = Color.parseColor(if (xianshen7) "#FFBD7623" else "#FFC42B21")
            jx11color = Color.parseColor(if (xianshen11) "#FFBD7623" else "#FFC42B21")
            jx11text = if (xianshen11) "\u51f6" else "\u5409"
            jx0color = Color.parseColor(if (xianshen0) "#FFBD7623" else "#FFC42B21")
            jx0text = if (xianshen0) "\u51f6" else "\u5409"
            jx9color = Color.parseColor(if (xianshen9) "#FFBD7623" else "#FFC42B21")
            jx9text = if (xianshen9) "\u51f6" else "\u5409"
            jx2text = if (xianshen2) "\u51f6" else "\u5409"
            jx2color = Color.parseColor(if (xianshen2) "#FFBD7623" else "#FFC42B21")
            jx10color = Color.parseColor(if (xianshen10) "#FFBD7623" else "#FFC42B21")
            jx10text = if (xianshen10) "\u51f6" else "\u5409"
            jx4color = Color.parseColor(if (xianshen4) "#FFBD7623" else "#FFC42B21")
            jx4text = if (xianshen4) "\u51f6" else "\u5409"
            jx6color = Color.parseColor(if (xianshen6) "#FFBD7623" else "#FFC42B21")
            jx6text = if (xianshen6) "\u51f6" else "\u5409"
            jx8text = if (xianshen8) "\u51f6" else "\u5409"
            jx8color = Color.parseColor(if (xianshen8) "#FFBD7623" else "#FFC42B21")

            // A null entry 0 shows as "null " with the space; entry 2 works the same way.
            bazi0 = baziFirst + " "
            bazi2 = baziThird + " "
            // The space goes before this entry, so a null entry 1 shows as " null".
            pengzu1 = " " + pengzuSecond
            // Month then day: for cyue "A" and cri "B" the text is "A", the month suffix, then
            // "B".
            nongliText = monthText + cri
            // Entries 2 and 0 get trailing spaces; entries 1 and 3 were taken unchanged above.
            wuxing2 = wuxingThird + " "
            wuxing0 = wuxingFirst + " "
        }
        // This repeats the 0xA test, so listeners are reattached only after a page change or full
        // invalidation.
        if (dirtyFlags and 0xAL != 0L) {
            throttleClick(mboundView1, closeListener, null)
            throttleClick(mboundView2, shouldListener, null)
        }
        if (dirtyFlags and 0xDL != 0L) {
            // Views 10 to 19 take jx entries 2 to 11. Entry 0 goes to view 8 and entry 1 to view
            // 9, at the end of this block.
            TextViewBindingAdapter.setText(mboundView10, jx2text)
            mboundView10.setTextColor(jx2color)
            TextViewBindingAdapter.setText(mboundView11, jx3text)
            mboundView11.setTextColor(jx3color)
            TextViewBindingAdapter.setText(mboundView12, jx4text)
            mboundView12.setTextColor(jx4color)
            TextViewBindingAdapter.setText(mboundView13, jx5text)
            mboundView13.setTextColor(jx5color)
            TextViewBindingAdapter.setText(mboundView14, jx6text)
            mboundView14.setTextColor(jx6color)
            TextViewBindingAdapter.setText(mboundView15, jx7text)
            mboundView15.setTextColor(jx7color)
            TextViewBindingAdapter.setText(mboundView16, jx8text)
            mboundView16.setTextColor(jx8color)
            TextViewBindingAdapter.setText(mboundView17, jx9text)
            mboundView17.setTextColor(jx9color)
            TextViewBindingAdapter.setText(mboundView18, jx10text)
            mboundView18.setTextColor(jx10color)
            TextViewBindingAdapter.setText(mboundView19, jx11text)
            mboundView19.setTextColor(jx11color)
            TextViewBindingAdapter.setText(mboundView20, shengxiao)
            TextViewBindingAdapter.setText(mboundView21, xingzuo)
            TextViewBindingAdapter.setText(mboundView22, xingxiu)
            TextViewBindingAdapter.setText(mboundView23, wuxing0)
            TextViewBindingAdapter.setText(mboundView24, wuxing1)
            TextViewBindingAdapter.setText(mboundView25, wuxing2)
            TextViewBindingAdapter.setText(mboundView26, wuxing3)
            TextViewBindingAdapter.setText(mboundView27, taishen)
            TextViewBindingAdapter.setText(mboundView28, bazi0)
            TextViewBindingAdapter.setText(mboundView29, bazi1)
            // View 3 holds the month and day text, view 4 ganzhi, and view 5 the combined date and
            // weekday text.
            TextViewBindingAdapter.setText(mboundView3, nongliText)
            TextViewBindingAdapter.setText(mboundView30, bazi2)
            TextViewBindingAdapter.setText(mboundView31, bazi3)
            TextViewBindingAdapter.setText(mboundView32, jianText)
            TextViewBindingAdapter.setText(mboundView33, jishen)
            TextViewBindingAdapter.setText(mboundView34, xiongshen)
            TextViewBindingAdapter.setText(mboundView35, pengzu0)
            TextViewBindingAdapter.setText(mboundView36, pengzu1)
            TextViewBindingAdapter.setText(mboundView37, chong)
            TextViewBindingAdapter.setText(mboundView4, ganzhi)
            TextViewBindingAdapter.setText(mboundView5, dateText)
            TextViewBindingAdapter.setText(mboundView8, jx0text)
            mboundView8.setTextColor(jx0color)
            TextViewBindingAdapter.setText(mboundView9, jx1text)
            mboundView9.setTextColor(jx1color)
        }
        // Only invalidateAll sets 0x8. isShowEnabled is therefore read on the first pass and after
        // later full invalidations, but not when page, view model or byDay change.
        if (dirtyFlags and 0x8L != 0L) {
                isShow(mboundView2, StringUtil.isShowEnabled(), null, null, null)
                isShow(this.mboundView6, StringUtil.isShowEnabled(), null, null, null)
                isShow(this.mboundView7, StringUtil.isShowEnabled(), null, null, null)
        }
    }

    /**
     * Pending means any dirty bit is still set, including bits set by a setter or callback since
     * the last pass began.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigning 8, not ORing it in, discards other pending bits; bit 0x8 alone passes every mask
     * in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Local id 0 is the only observed field, the byDay LiveData. Changes from any other id are
     * reported as not handled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelByDay(`object` as MutableLiveData<ByDay?>?, fieldId)
        }
        return false
    }

    /**
     * This marks only bit 0x2, so the next pass rebinds the two click listeners but leaves the
     * texts alone.
     */
    override fun setPage(Page: AlmanacFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    /**
     * Returns true only for the page and viewModel variable ids. Any other id is ignored and
     * reported as false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.page -> setPage(value as AlmanacFragment?)
            BR.viewModel -> setViewModel(value as AlmanacViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x4 lies in mask 0xD, so the next pass observes the new view model's byDay and rebinds
     * every text view.
     */
    override fun setViewModel(viewModel: AlmanacViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Only a whole-value change (BR._all) marks bit 0x1 and returns true; other field ids return
     * false and mark nothing.
     */
    private fun onChangeViewModelByDay(viewModelByDay: MutableLiveData<ByDay?>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }

    // Listener Stub Implementations
    class OnClickListenerImpl : View.OnClickListener {
        /**
         * Set by setValue just before the listener is attached. executeBindings hands the listener
         * out only when page is non-null.
         */
        private var page: AlmanacFragment? = null
        /**
         * Closing is delegated entirely to the fragment's closePage.
         */
        override fun onClick(arg0: View) {
            page!!.closePage()
        }

        /**
         * Returning null for a null page makes the caller attach no listener instead of one with
         * nothing to call.
         */
        fun setValue(page: AlmanacFragment?): OnClickListenerImpl? {
            this.page = page
            return if (page == null) null else this
        }

    }

    class OnClickListenerImpl1 : View.OnClickListener {
        /**
         * Holds the same fragment as the close listener, set in the same rebind.
         */
        private var page: AlmanacFragment? = null
        /**
         * The ByDay is read from the fragment's own view model when tapped, not from the binding's
         * view model or the last bound value. An empty LiveData puts null under the key.
         */
        override fun onClick(arg0: View) {
            val page = page!!
            val bundle = Bundle()
            // The key "almanac_should" is the name under which the opened fragment can find the
            // parcelable ByDay.
            bundle.putParcelable("almanac_should", page.viewModel.byDay.value)
            // The router is built from the fragment, gets the bundle, and is passed to
            // startFragment with ShouldFragment as the class to show.
            val router = ActivityRouter.create(page)
            router.bundle = bundle
            ActivityRouter.startFragment(router, ShouldFragment::class.java)
        }

        /**
         * Same contract as OnClickListenerImpl.setValue: it stores the page and returns itself
         * only when the page is non-null.
         */
        fun setValue(page: AlmanacFragment?): OnClickListenerImpl1? {
            this.page = page
            return if (page == null) null else this
        }

    }

    companion object {
        /**
         * Null means the layout has no included layouts to map.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = null
            // Each id maps to a slot in the mapBindings array. For example, rv_nav goes to slot
            // 38, which becomes the last RecyclerView argument passed to the parent constructor.
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.rv_nav, 38)
                put(R.id.rv_calendar, 39)
                put(R.id.ad_view_h250_0, 40)
                put(R.id.ad_arrow_0, 41)
                put(R.id.ad_arrow_1, 42)
                put(R.id.ad_arrow_2, 43)
                put(R.id.ad_arrow_3, 44)
                put(R.id.ad_title, 45)
                put(R.id.ad_view_h180_0, 46)
            }
        }
    }
}
