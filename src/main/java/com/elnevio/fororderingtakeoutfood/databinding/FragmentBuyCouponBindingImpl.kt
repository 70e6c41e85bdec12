/*
 * Keeps a coupon-purchase screen's views in step with a BuyCouponViewModel and a
 * BuyCouponFragment, using bit flags so that only the parts that changed are rebound. Setters and
 * observer callbacks OR bits into mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits, reads the phone, goods info, enabled channel list and
 * selected channel from the view model, and writes text, visibility, drawables and click handlers
 * to the views. Taps on the two channel rows reach _internalCallbackOnClick and select a channel.
 * The pay button goes through a reused OnClickListenerImpl that opens one of three dialogs.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import com.elnevio.fororderingtakeoutfood.BR
import callback.OnClickListener as ClickCallback
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.elnevio.fororderingtakeoutfood.ui.fragment.BuyCouponFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.BuyCouponViewModel

/**
 * Built only through the secondary constructor, which supplies the mapped view array; slot 9 of
 * that array is the RecyclerView handed to the base binding.
 */
class FragmentBuyCouponBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, lbindings: Array<Any?>) : FragmentBuyCouponBinding(bindingComponent, root, 4, lbindings[9] as RecyclerView), ClickCallback.Listener {

    /**
     * mapBindings fills a 10-slot array, where slots 0 to 8 are the bound views and slot 9 comes
     * from sViewsWithIds. The 4 passed to the base is the number of observable slots, ids 0 to 3
     * in onFieldChange.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds))

    // Dirty flag bits: 0x1 phone, 0x2 goodInfo, 0x4 payChannelEnableList, 0x8 payChannel,
    // 0x10 onClickListener, 0x20 viewModel, 0x40 rebind everything
    private var mDirtyFlags: Long = -1

    /**
     * Created once and then reused, so a rebind only swaps the fragment it points at instead of
     * allocating a new listener.
     */
    private var mOnClickListenerOnClickPayAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    private val mboundView0: FrameLayout = lbindings[0] as FrameLayout
    private val mboundView1: TextView = lbindings[1] as TextView
    private val mboundView2: TextView = lbindings[2] as TextView
    private val mboundView3: TextView = lbindings[3] as TextView
    private val mboundView4: LinearLayout = lbindings[4] as LinearLayout
    private val mboundView5: ImageView = lbindings[5] as ImageView
    private val mboundView6: LinearLayout = lbindings[6] as LinearLayout
    private val mboundView7: ImageView = lbindings[7] as ImageView
    private val mboundView8: TextView = lbindings[8] as TextView
    /**
     * The ids 1 and 2 are the sourceId values that _internalCallbackOnClick matches. These
     * callbacks never change, so they are attached only on a full rebind.
     */
    private val mCallback9: ClickCallback = ClickCallback(this, 1)
    private val mCallback10: ClickCallback = ClickCallback(this, 2)
    /**
     * Clears the tags the layout used to locate these views, marks the root as bound, and
     * schedules the first full bind.
     */
    init {
        mboundView0.tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
        mboundView4.tag = null
        mboundView5.tag = null
        mboundView6.tag = null
        mboundView7.tag = null
        mboundView8.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Replaces, rather than ORs, the flags with 0x40; every mask tested in executeBindings
     * includes 0x40, so all blocks run.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Only this binding's own flags count; it has no included child bindings to ask.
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
     * Returns false for any other id so the caller knows the variable was not handled here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            BR.onClickListener -> {
                setOnClickListener(variable as BuyCouponFragment?)
            }
            BR.viewModel -> {
                setViewModel(variable as BuyCouponViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Bit 0x10 is tested only through mask 0x50, so a new fragment rebinds just the pay button's
     * handler.
     */
    override fun setOnClickListener(OnClickListener: BuyCouponFragment?) {
        this.mOnClickListener = OnClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.onClickListener)
        super.requestRebind()
    }
    /**
     * Bit 0x20 is in every view-model mask (0x61, 0x62, 0x64, 0x68), so a new view model
     * re-registers all four observables and refreshes every derived view.
     */
    override fun setViewModel(ViewModel: BuyCouponViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * localfieldId is the slot given to updateLiveDataRegistration or updateRegistration in
     * executeBindings. Returning true tells the base that the change matters and a rebind is due.
     */
    override fun onFieldChange(localfieldId: Int, localFieldObj: Any?, mLocaLfieldId: Int): Boolean {
        when (localfieldId) {
            0 -> {
                return onChangeViewModelPhone(localFieldObj as MutableLiveData<String>?, mLocaLfieldId)
            }
            1 -> {
                return onChangeViewModelGoodInfo(localFieldObj as MutableLiveData<GoodInfo>?, mLocaLfieldId)
            }
            2 -> {
                return onChangeViewModelOPayChannelEnableList(localFieldObj as ObservableArrayList<PayChannel>?, mLocaLfieldId)
            }
            3 -> {
                return onChangeViewModelOPayChannel(localFieldObj as MutableLiveData<PayChannel>?, mLocaLfieldId)
            }
        }
        return false
    }
    /**
     * Reacts only when fieldId is 0, meaning the whole observable changed; any other property id
     * is ignored and returns false.
     */
    private fun onChangeViewModelPhone(ViewModelPhone: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelGoodInfo(ViewModelGoodInfo: MutableLiveData<GoodInfo>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelOPayChannelEnableList(ViewModelOPayChannelEnableList: ObservableArrayList<PayChannel>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    private fun onChangeViewModelOPayChannel(ViewModelOPayChannel: MutableLiveData<PayChannel>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Values are computed first and applied to views afterwards, each step guarded by its own
     * mask. Example: after a phone update the flags are 0x1, so only the 0x61 blocks run and
     * mboundView2 alone is set.
     */
    override fun executeBindings()  {
        var localdirtyFlags: Long = 0
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a flag set by an observer while this
            // method runs is kept for the next pass instead of being lost.
            localdirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val onClickListener: BuyCouponFragment? = mOnClickListener
        val viewModel: BuyCouponViewModel? = mViewModel
        var onClickListenerOnClickPay: OnClickListenerImpl? = null
        var viewModelPhoneValue: String? = null
        var goodInfoNameOriginalPrice: String? = null
        var goodInfoRealPrice: String? = null
        var payChannelEnableListContainsAlipay = false
        var payChannelEnableListContainsWepay = false
        var alipayCheckDrawable: Drawable? = null
        var wepayCheckDrawable: Drawable? = null

        // Skipped when the fragment is null, which leaves onClickListenerOnClickPay null for the
        // pay button.
        if ((localdirtyFlags and 0x50L) != 0L && onClickListener != null) {
            var listener = mOnClickListenerOnClickPayAndroidViewViewOnClickListener
            if (listener == null) {
                listener = OnClickListenerImpl()
                mOnClickListenerOnClickPayAndroidViewViewOnClickListener = listener
            }
            onClickListenerOnClickPay = listener.setValue(onClickListener)
        }
        // 0x6f covers every bit except 0x10, so any view-model or observable change enters this
        // block.
        if ((localdirtyFlags and 0x6fL) != 0L) {
            if ((localdirtyFlags and 0x61L) != 0L) {
                val viewModelPhone: LiveData<String>? = viewModel?.phone
                // Re-registering moves the observer from the old view model's LiveData to the new
                // one, or drops it when viewModel is null.
                updateLiveDataRegistration(0, viewModelPhone)
                viewModelPhoneValue = viewModelPhone?.value
            }
            if ((localdirtyFlags and 0x62L) != 0L) {
                val viewModelGoodInfo: LiveData<GoodInfo>? = viewModel?.goodInfo
                updateLiveDataRegistration(1, viewModelGoodInfo)
                val goodInfo: GoodInfo? = viewModelGoodInfo?.value
                val originalPrice: Double? = goodInfo?.originalPrice
                val goodInfoName: String? = goodInfo?.name
                // A missing goods info or price falls back to 0.0, so the price text reads as the
                // prefix followed by "0.0". With a real price of 9.9 it reads as the prefix
                // followed by "9.9".
                val realPrice: Double = goodInfo?.realPrice ?: 0.0
                val nameAndOriginalPrice = goodInfoName + originalPrice
                goodInfoRealPrice = "\uffe5" + realPrice
                // Appends the fixed suffix to the name and original price joined with no
                // separator.
                goodInfoNameOriginalPrice = androidx.concurrent.futures.ConcatHelper.concat(nameAndOriginalPrice,
                        "\u5143\u7f8e\u56e2\u795e\u4f1a\u5458\u7701\u94b1\u5305")
            }
            if ((localdirtyFlags and 0x64L) != 0L) {
                val viewModelOPayChannelEnableList: ObservableArrayList<PayChannel>? = viewModel?.payChannelEnableList
                updateRegistration(2, viewModelOPayChannelEnableList)
                // A null list leaves both flags false, so both channel rows are passed false.
                if (viewModelOPayChannelEnableList != null) {
                    payChannelEnableListContainsAlipay = viewModelOPayChannelEnableList.contains(PayChannel.ALIPAY)
                    payChannelEnableListContainsWepay = viewModelOPayChannelEnableList.contains(PayChannel.WEPAY)
                }
            }
            if ((localdirtyFlags and 0x68L) != 0L) {
                val viewModelOPayChannel: LiveData<PayChannel>? = viewModel?.payChannel
                updateLiveDataRegistration(3, viewModelOPayChannel)
                val selectedPayChannel: PayChannel? = viewModelOPayChannel?.value
                // A null selection matches neither constant, so both rows get the unchecked icon.
                val alipaySelected = selectedPayChannel == PayChannel.ALIPAY
                val wepaySelected = selectedPayChannel == PayChannel.WEPAY
                localdirtyFlags = localdirtyFlags or (if (alipaySelected) 0x100L else 0x80L)
                localdirtyFlags = localdirtyFlags or (if (wepaySelected) 0x400L else 0x200L)
                // 2131231471: checked icon, 2131231472: unchecked icon
                alipayCheckDrawable = if (alipaySelected) AppCompatResources.getDrawable(mboundView5.context, 2131231471)
                        else AppCompatResources.getDrawable(mboundView5.context, 2131231472)
                // Both drawables are always resolved, and only the selected channel gets the
                // checked icon.
                wepayCheckDrawable = if (wepaySelected) AppCompatResources.getDrawable(mboundView7.context, 2131231471)
                        else AppCompatResources.getDrawable(mboundView7.context, 2131231472)
            }
        }
        if ((localdirtyFlags and 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneValue)
        }
        if ((localdirtyFlags and 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, goodInfoNameOriginalPrice)
            TextViewBindingAdapter.setText(this.mboundView3, goodInfoRealPrice)
        }
        if ((localdirtyFlags and 0x64L) != 0L) {
            // Row visibility follows list membership, so a channel missing from the enabled list
            // is passed false.
            isShow(this.mboundView4, payChannelEnableListContainsAlipay, null, null, null)

            isShow(this.mboundView6, payChannelEnableListContainsWepay, null, null, null)
        }
        // Only the full-rebind bit attaches the row callbacks, because they are fixed fields that
        // never need rebinding.
        if ((localdirtyFlags and 0x40L) != 0L) {
            throttleClick(this.mboundView4, this.mCallback9, null)
            throttleClick(this.mboundView6, this.mCallback10, null)
        }
        if ((localdirtyFlags and 0x68L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, alipayCheckDrawable)
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, wepayCheckDrawable)
        }

        // Runs on a full rebind or a new fragment; a null listener is passed when no fragment is
        // set.
        if ((localdirtyFlags and 0x50L) != 0L) {
            throttleClick(this.mboundView8, onClickListenerOnClickPay, null)
        }
    }

    /**
     * A null view model makes either tap do nothing. Otherwise selectPayChannel is expected to
     * update payChannel, which comes back through slot 3 and the 0x68 block to swap the icons.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when(sourceId) {
            1 -> {
                val buyCouponViewModel: BuyCouponViewModel? = mViewModel
                if (buyCouponViewModel != null) {
                    buyCouponViewModel.selectPayChannel(PayChannel.ALIPAY)
                }
            }
            2 -> {
                val buyCouponViewModel: BuyCouponViewModel? = mViewModel
                if (buyCouponViewModel != null) {
                    buyCouponViewModel.selectPayChannel(PayChannel.WEPAY)
                }
            }
        }
    }

    /**
     * Holds the fragment between rebinds; executeBindings reuses one instance per binding.
     */
    class OnClickListenerImpl : View.OnClickListener{
        var value: BuyCouponFragment? = null
        /**
         * Returns null for a null fragment so that no handler is bound, and otherwise returns
         * itself for chaining.
         */
        fun setValue(BuyCouponFragment: BuyCouponFragment?): OnClickListenerImpl? {
            this.value = BuyCouponFragment
            return if (BuyCouponFragment == null) null else this
        }

        /**
         * Assumes setValue was called with a non-null fragment, which executeBindings ensures
         * before binding this instance.
         */
        override fun onClick(view: View) {

            val buyCouponFragment = value!!

            // The decision uses goodInfoWrap from the fragment's own viewModel, not the goodInfo
            // that this binding shows as text.
            val goodInfoWrap: GoodInfoWrap? = (buyCouponFragment.viewModel as AhzyVipViewModel).goodInfoWrap.value
            if (goodInfoWrap?.goodInfo?.isAlipayRenewal == true) {
                // Among renewal goods, a renewalScene of exactly "0" opens the renewal dialog, and
                // any other value, including null, opens the VIP pay dialog.
                if ((buyCouponFragment.viewModel as AhzyVipViewModel).goodInfoWrap.value?.goodInfo?.renewalScene == "0") {
                    AhzyVipFragment.showRenewalDialog(buyCouponFragment)

                } else {
                    AhzyVipFragment.showVipPayDialog(buyCouponFragment)

                }
            } else {
                // Goods that are not marked for renewal, or a missing goodInfoWrap, fall through
                // to the fragment's general pay dialog.
                buyCouponFragment.showPayDialog(null, null)
            }

        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps the RecyclerView's view id to slot 9 of the array that mapBindings builds.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            // the RecyclerView passed to the base binding sits at index 9
            sViewsWithIds!!.put(2131297824, 9)
        }
    }
}
