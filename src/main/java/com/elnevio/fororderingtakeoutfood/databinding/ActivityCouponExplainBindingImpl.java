/*
 * Binds a root LinearLayout and one TextView to the view model's explain text. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings later clears the bits and
 * writes the text.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elnevio.fororderingtakeoutfood.viewmodel.CouponExplainViewModel;

/**
 * Binds the coupon explain page: the text is viewModel.explain.
 */
public class ActivityCouponExplainBindingImpl extends ActivityCouponExplainBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityCouponExplainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of bound views mapped from the layout, the root and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityCouponExplainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks everything dirty, so the first executeBindings writes the text even with
            // no view model set.
            mDirtyFlags = 0x2L;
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
            setViewModel((CouponExplainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CouponExplainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets bit 0x1, so the next executeBindings sees 0x1 & 0x3 as non-zero and rewrites
            // the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change during binding sets new bits
            // and is bound next time.
            mDirtyFlags = 0;
        }
        CouponExplainViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves the TextView with null text.
            TextViewBindingAdapter.setText(mboundView1, viewModel != null ? viewModel.getExplain() : null);
        }
    }

    // dirty flag: 0x1 viewModel, 0x2 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
