/*
 * Fills a coupon good row from a GoodInfoWrap: the name and a ￥ price from its GoodInfo, then the
 * background and price colour from its observable select flag. The flag is registered as observed
 * slot 0, so toggling it reaches onFieldChange, sets 0x1 and recolours the row without touching
 * the text. setViewModel sets 0x2, which redoes both text and colours. executeBindings reads and
 * clears the bits under the lock first.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welsalia.common.data.bean.GoodInfo;
import com.welsalia.common.data.bean.GoodInfoWrap;

/**
 * Binds a good of the coupon purchase page: its name and "￥" real price; the row's background and
 * the price's colour follow the good's select flag (slot 0).
 */
public class ItemCouponBindingImpl extends ItemCouponBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped; the 3 slots are the tagged row and its two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0 viewModel.select.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Field initializers ran before this body, so invalidateAll replaces the all-ones value
        // with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((GoodInfoWrap) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GoodInfoWrap ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with fieldId 0, the id an ObservableBoolean reports a change with, counts;
        // returning true lets the runtime schedule the rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodInfoWrap viewModel = mViewModel;
        GoodInfo goodInfo = viewModel != null ? viewModel.getGoodInfo() : null;
        // 0x6 means new view model or full rebind; a select toggle alone (0x1) skips the text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, goodInfo != null ? goodInfo.getName() : null);
            // A missing wrap or GoodInfo gives a null name and the 0.0 fallback, so the price
            // reads ￥0.0.
            TextViewBindingAdapter.setText(mboundView2, "\uffe5" + (goodInfo != null ? goodInfo.getRealPrice() : 0.0));
        }
        // 0x7 covers all three bits, so each case re-registers the flag and recolours the row.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean select = viewModel != null ? viewModel.getSelect() : null;
            // Moves the observer to the current wrap's flag; a null flag drops it and the row is
            // drawn unselected.
            updateRegistration(0, select);
            boolean selected = select != null && select.get();
            // the selected good: pale red background (2131231176), red price (2131099763)
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(mboundView0,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), selected ? 2131231176 : 2131231177));
            mboundView2.setTextColor(ViewDataBinding.getColorFromResource(mboundView2, selected ? 2131099763 : 2131099752));
        }
    }

    // dirty flag: 0x1 viewModel.select, 0x2 viewModel, 0x4 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
