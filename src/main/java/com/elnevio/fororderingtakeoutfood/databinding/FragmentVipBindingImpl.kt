/*
 * Binds the VIP fragment layout to a VipViewModel and a VipFragment. The back image, explain text
 * and pay layout get click handlers built from the fragment, two text views show the selected
 * good's bottom copy and real price, and the phone field is bound both ways to the view model's
 * phone LiveData. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and updates just the views whose inputs changed.
 * Bit 0x1 is selectGood, 0x2 phone, 0x4 the click target, 0x8 the view model and 0x10 a full
 * invalidation.
 */
package com.elnevio.fororderingtakeoutfood.databinding

import android.util.SparseIntArray
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.ActivityRouter
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.elnevio.fororderingtakeoutfood.BR
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.ui.activity.CouponExplainActivity
import com.elnevio.fororderingtakeoutfood.ui.fragment.PayDialogSetup
import com.elnevio.fororderingtakeoutfood.ui.fragment.VipFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.VipViewModel
import com.hjq.shape.view.ShapeEditText
import com.rainy.dialog.DialogLauncher
import toast.ToastUtil

class FragmentVipBindingImpl : FragmentVipBinding {

    private var mDirtyFlags: Long = -1L
    private val rootFrame: FrameLayout
    private val backImage: ImageView
    private val bottomCopyText: TextView
    private val phoneEditText: ShapeEditText
    private val explainText: TextView
    private val payLayout: LinearLayout
    private val priceText: TextView
    /**
     * This is the reverse half of the two-way phone binding. On each edit it pushes the field's
     * text into viewModel.phone, and it does nothing while the view model or its phone LiveData is
     * null.
     */
    private val phoneTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val phoneEditTextGetText = TextViewBindingAdapter.getTextString(phoneEditText)
            val viewModel = mViewModel
            if (viewModel != null) {
                val phone = viewModel.phone
                if (phone != null) {
                    phone.setValue(phoneEditTextGetText)
                }
            }
        }
    }

    /**
     * Each listener holder is created once and reused across rebinds, and only the fragment it
     * points at is replaced.
     */
    private var backClickListener: OnClickListenerImpl? = null
    private var explainClickListener: Function0Impl1? = null
    private var payClickListener: Function0Impl? = null

    /**
     * This is the click action for the explain text. It opens CouponExplainActivity through
     * ActivityRouter with the NEW_TASK and SINGLE_TOP flags. requireActivity throws if the
     * fragment is not attached.
     */
    class Function0Impl1 : () -> Unit {
        private var value: VipFragment? = null
        override fun invoke() {
            val fragment: Fragment = value!!
            val activity: FragmentActivity = fragment.requireActivity()
            val router = ActivityRouter.Companion.from(activity)
            router.intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            router.startActivity(CouponExplainActivity::class.java, null)
        }

        /**
         * It returns null for a null fragment, so clearing the click target also clears the
         * handler bound to the view.
         */
        fun setValue(value: VipFragment?): Function0Impl1? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * This is the pay action. It checks in order whether the phone is blank, then whether it is
     * not 11 characters starting with "1", then whether a good is selected, and the first check
     * that fails picks the toast message. Only when every check passes does it open the pay dialog
     * with the phone and the good id. The phone LiveData must hold a non-null value here, because
     * it is read with !!.
     */
    class Function0Impl : () -> Unit {
        private var value: VipFragment? = null
        override fun invoke() {
            val fragment = value!!
            val phone = fragment.viewModelLazy.value.phone.value!!
            val message: String
            if (phone.isBlank()) {
                message = "\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7"
            } else {
                val viewModelLazy = fragment.viewModelLazy
                // a valid phone number has 11 digits and starts with "1"
                if (!(phone.length == 11 && phone.startsWith("1"))) {
                    message = "\u624b\u673a\u53f7\u9519\u8bef"
                } else {
                    // A selected good with no goodInfo or no id also falls through to the
                    // no-selection message.
                    val goodId = viewModelLazy.value.selectGood.value?.goodInfo?.id
                    if (goodId != null) {
                        if (!phone.isBlank() && phone.length == 11 && phone.startsWith("1")) {
                            DialogLauncher.create(PayDialogSetup(phone, goodId)).show(fragment)
                        }
                        // Returning here skips the toast at the end, which every failing branch
                        // reaches with its own message.
                        return
                    }
                    message = "\u8bf7\u9009\u62e9\u8981\u8d2d\u4e70\u7684\u4f18\u60e0\u5377"
                }
            }
            ToastUtil.showToast(fragment, message)
        }

        fun setValue(value: VipFragment?): Function0Impl? {
            this.value = value
            return if (value == null) null else this
        }
    }

    class OnClickListenerImpl : View.OnClickListener {
        private var value: VipFragment? = null
        override fun onClick(view: View) {
            value!!.goBack()
        }

        fun setValue(value: VipFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * mapBindings fills a 9-slot array. Slots 0 to 6 are the tagged views of the layout, and slots
     * 7 and 8 come from the ids in sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 2, bindings[8] as FrameLayout, bindings[7] as RecyclerView) {
        rootFrame = bindings[0] as FrameLayout
        // Each located view has its tag cleared, so it no longer carries the layout's binding tag.
        rootFrame.setTag(null)
        backImage = bindings[1] as ImageView
        backImage.setTag(null)
        bottomCopyText = bindings[2] as TextView
        bottomCopyText.setTag(null)
        phoneEditText = bindings[3] as ShapeEditText
        phoneEditText.setTag(null)
        explainText = bindings[4] as TextView
        explainText.setTag(null)
        payLayout = bindings[5] as LinearLayout
        payLayout.setTag(null)
        priceText = bindings[6] as TextView
        priceText.setTag(null)
        setRootTag(root)
        // invalidateAll replaces the initial -1 with 0x10, so the first executeBindings runs every
        // block, including the one-time text watcher setup.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10
        }
        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration, 0 for selectGood and 1 for
     * phone. Any other id reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelSelectGood(
                observable as MutableLiveData<GoodInfoWrap>?,
                fieldId
            )
            1 -> return onChangeViewModelPhone(observable as MutableLiveData<String>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelSelectGood(
        viewModelSelectGood: MutableLiveData<GoodInfoWrap>?,
        fieldId: Int
    ): Boolean {
        // Only changes reported as BR._all mark the good bit dirty. Returning true lets the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhone(
        viewModelPhone: MutableLiveData<String>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 makes the next executeBindings rebind all three click handlers to this fragment.
     */
    override fun setOnClickListener(mOnClickListener: VipFragment?) {
        this.mOnClickListener = mOnClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(BR.onClickListener)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.onClickListener == variableId) {
            setOnClickListener(variable as VipFragment?)
        } else {
            // Apart from onClickListener, only variable id 18 is accepted, and it is routed to
            // setViewModel. Any other id returns false.
            if (18 != variableId) {
                return false
            }
            setViewModel(variable as VipViewModel?)
        }
        return true
    }

    /**
     * Bit 0x8 makes the next pass read both selectGood and phone from the new view model and move
     * their observers to it.
     */
    override fun setViewModel(mViewModel: VipViewModel?) {
        this.mViewModel = mViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var localDirtyFlags: Long
        // The flags are copied and cleared under the lock. Changes that arrive while views update
        // then set new bits for the next pass instead of being lost.
        synchronized(this) {
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val mOnClickListener = this.mOnClickListener
        val mViewModel = this.mViewModel
        var phoneValue: String? = null
        var selectGoodValueGoodInfoBottomCopy: String? = null
        var realPriceText: String? = null
        var backClickListenerSetValue: OnClickListenerImpl? = null
        var payClickListenerSetValue: Function0Impl? = null
        var explainClickListenerSetValue: Function0Impl1? = null
        // Mask 0x14 means a new click target or a full invalidation. The handlers are refreshed
        // only when a click target is set; otherwise the three locals stay null and null handlers
        // are bound below.
        if ((localDirtyFlags and 0x14L) != 0L && mOnClickListener != null) {
            if (backClickListener == null) {
                backClickListener = OnClickListenerImpl()
            }
            backClickListenerSetValue = backClickListener!!.setValue(mOnClickListener)
            if (payClickListener == null) {
                payClickListener = Function0Impl()
            }
            payClickListenerSetValue = payClickListener!!.setValue(mOnClickListener)
            if (explainClickListener == null) {
                explainClickListener = Function0Impl1()
            }
            explainClickListenerSetValue = explainClickListener!!.setValue(mOnClickListener)
        }
        // Mask 0x1b covers every input of the two LiveData blocks. For example, setViewModel alone
        // leaves 0x8, so both inner blocks run while the click block (0x14) is skipped. A phone
        // edit sets 0x2, and then only the phone block runs.
        if ((localDirtyFlags and 0x1bL) != 0L) {
            if ((localDirtyFlags and 0x19L) != 0L) {
                val selectGood = if (mViewModel != null) mViewModel.selectGood else null
                // Registering slot 0 again moves the observer to the current view model's
                // selectGood, or drops it when there is none.
                updateLiveDataRegistration(0, selectGood)
                var selectGoodGetValue: GoodInfoWrap? = null
                if (selectGood != null) {
                    selectGoodGetValue = selectGood.value
                }
                var valueGoodInfo: GoodInfo? = null
                if (selectGoodGetValue != null) {
                    valueGoodInfo = selectGoodGetValue.goodInfo
                }
                // With no good info the price stays 0.0 and the text reads "¥0.0", and the bottom
                // copy stays null. A realPrice of 9.9 gives "¥9.9".
                var selectGoodValueGoodInfoRealPrice = 0.0
                if (valueGoodInfo != null) {
                    selectGoodValueGoodInfoRealPrice = valueGoodInfo.realPrice
                    selectGoodValueGoodInfoBottomCopy = valueGoodInfo.bottomCopy
                }
                realPriceText = "¥$selectGoodValueGoodInfoRealPrice"
            }
            if ((localDirtyFlags and 0x1aL) != 0L) {
                val phone = if (mViewModel != null) mViewModel.phone else null
                updateLiveDataRegistration(1, phone)
                if (phone != null) {
                    phoneValue = phone.value
                }
            }
        }
        if ((localDirtyFlags and 0x14L) != 0L) {
            throttleClick(backImage, backClickListenerSetValue, null)
            bindThrottleClick(explainText, explainClickListenerSetValue, null)
            bindThrottleClick(payLayout, payClickListenerSetValue, null)
        }
        if ((localDirtyFlags and 0x19L) != 0L) {
            TextViewBindingAdapter.setText(
                bottomCopyText,
                selectGoodValueGoodInfoBottomCopy
            )
            TextViewBindingAdapter.setText(
                priceText,
                realPriceText
            )
        }
        if ((localDirtyFlags and 0x1aL) != 0L) {
            // This sets the field after every phone change, including text the user typed.
            // TextViewBindingAdapter.setText leaves the view untouched when the text is unchanged,
            // which ends the two-way loop at this point.
            TextViewBindingAdapter.setText(phoneEditText, phoneValue)
        }
        // The watcher is attached only on a full invalidation, so it is installed once and not on
        // every phone change.
        if ((localDirtyFlags and 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                phoneEditText, null, null,
                null, phoneTextAttrChanged
            )
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * The ids listed here get slots 7 and 8 in the mapBindings array, which are the two views
         * handed to the superclass constructor.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.ivUp, 7)
            put(R.id.bottomLayout, 8)
        }
    }
}
