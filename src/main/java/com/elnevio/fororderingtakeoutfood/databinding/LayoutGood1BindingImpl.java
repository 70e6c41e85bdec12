/*
 * Fills a goods card from a GoodInfoWrap and forwards taps on its inner LinearLayout to
 * HomeViewModel.onGoodClick with the stored index. Setters only record bits in mDirtyFlags (0x1
 * index, 0x2 wrap, 0x4 view model, 0x8 full invalidation) and request a rebind. executeBindings
 * refreshes the visibility flag and the price texts when mask 0xa matches, and installs the click
 * handler and the strike-through paint flag only on 0x8. The index and the view model never reach
 * a view; the click callback reads them at tap time.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.OnClickListener;

public class LayoutGood1BindingImpl extends LayoutGood1Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public LayoutGood1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped into slots 0 to 3, and the private constructor casts each one in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutGood1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields: nothing here observes an Observable, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // The listener is built before invalidateAll, so the first full bind has it ready to
        // install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces all bits and matches both 0xa and the 0x8-only block, so a full
                // pass sets the texts, the visibility, the click handler and the paint flag.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the three BR ids; an unmatched id returns false without changing anything.
        if (BR.goodIndex == variableId) {
            setGoodIndex((Integer) variable);
        }
        else if (BR.goodInfoWrap == variableId) {
            setGoodInfoWrap((com.welsalia.common.data.bean.GoodInfoWrap) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodIndex(@Nullable Integer GoodIndex) {
        this.mGoodIndex = GoodIndex;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new index triggers a pass that updates no
            // view; the next click reads the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodIndex);
        super.requestRebind();
    }
    public void setGoodInfoWrap(@Nullable com.welsalia.common.data.bean.GoodInfoWrap GoodInfoWrap) {
        this.mGoodInfoWrap = GoodInfoWrap;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0xa, so a new wrap refreshes the visibility and both price
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goodInfoWrap);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Like 0x1, bit 0x4 changes no view; the click callback picks up the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together under the lock, so bits set during the pass
            // carry over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welsalia.common.data.bean.GoodInfoWrap goodInfoWrap = mGoodInfoWrap;
        boolean goodInfoWrapNotNull = false;
        java.lang.String goodInfoOriginalPriceToString = null;
        java.lang.String priceText = null;

        if ((dirtyFlags & 0xaL) != 0) {
            com.welsalia.common.data.bean.GoodInfo goodInfo = null;
            double goodInfoRealPrice = 0.0;
            java.lang.Double goodInfoOriginalPrice = null;

            // goodInfoWrap != null
            goodInfoWrapNotNull = (goodInfoWrap) != (null);
            // goodInfoWrapNotNull is true for any non-null wrap, even one whose GoodInfo is null;
            // in that case the texts fall back to null and a 0.0 price.
            if (goodInfoWrap != null) {
                // read goodInfoWrap.goodInfo
                goodInfo = goodInfoWrap.getGoodInfo();
            }
            if (goodInfo != null) {
                // read goodInfoWrap.goodInfo.realPrice
                goodInfoRealPrice = goodInfo.getRealPrice();
                // read goodInfoWrap.goodInfo.originalPrice
                goodInfoOriginalPrice = goodInfo.getOriginalPrice();
            }
            goodInfoOriginalPriceToString = goodInfoOriginalPrice != null ? goodInfoOriginalPrice.toString() : null;
            // For example, realPrice 8.0 and originalPrice 10.0 give "10.0" for the struck-through
            // view and "单价：8.0元" for the price line; a null wrap gives null and "单价：0.0元".
            priceText = androidx.concurrent.futures.ConcatHelper.concat("单价：" + goodInfoRealPrice, "元");
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The visibility flag goes to BaseBingAdapterKt.isShow with its other three arguments
            // null.
            BaseBingAdapterKt.isShow(this.mboundView1, goodInfoWrapNotNull, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodInfoOriginalPriceToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, priceText);
        }
        // The listener and the paint flag are set only on a full invalidation, because neither
        // depends on a variable.
        if ((dirtyFlags & 0x8L) != 0) {
            // The click is attached to the inner LinearLayout, not the root FrameLayout, and is
            // routed through BaseBingAdapterKt.throttleClick.
            BaseBingAdapterKt.throttleClick(this.mboundView1, mCallback12, null);
            // STRIKE_THRU_TEXT_FLAG is passed to bindTextPaintFlags for the original-price view.
            BaseBingAdapterKt.bindTextPaintFlags(this.mboundView2, Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Reached from the OnClickListener built with source id 1; since there is only one listener,
     * sourceId is not checked.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // goodIndex
        java.lang.Integer goodIndex = mGoodIndex;
        // viewModel
        com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = (viewModel) != (null);
        // The fields are copied to locals so one consistent pair is used even if a setter runs
        // mid-call. Without a view model the tap is dropped, but a null index is still passed on.
        if(viewModelNotNull) {
            viewModel.onGoodClick(goodIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
