/*
 * Maps four views and pushes two values into them. Each setter stores its value, ORs in its dirty
 * bit, notifies observers of the property and requests a rebind. executeBindings then takes and
 * zeroes the flags under the lock and updates only the views whose bits are set: the two texts for
 * succeed, and the click listener for close. invalidateAll sets the all bit, which both branches
 * accept.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elnevio.fororderingtakeoutfood.R;

/**
 * Binds the pay result dialog: title and text by succeed, the close button to onClickClose.
 */
public class DialogPayResultBindingImpl extends DialogPayResultBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public DialogPayResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the LinearLayout root at 0 and three TextViews at 1 to 3. There are no
        // includes and no views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DialogPayResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both masks in executeBindings (0x5 and 0x6), so a full pass rewrites
            // both texts and the listener.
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
        // Accepts only the two ids the base class declares; any other id returns false and changes
        // nothing.
        if (BR.succeed == variableId) {
            setSucceed((Boolean) variable);
        } else if (BR.onClickClose == variableId) {
            setOnClickClose((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSucceed(@Nullable Boolean Succeed) {
        this.mSucceed = Succeed;
        synchronized (this) {
            // ORs rather than overwrites, so bits set by earlier calls that have not yet been
            // bound are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.succeed);
        super.requestRebind();
    }

    @Override
    public void setOnClickClose(@Nullable View.OnClickListener OnClickClose) {
        this.mOnClickClose = OnClickClose;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickClose);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a setter that races with this pass either
        // lands before the snapshot or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setSucceed(true), the flags are 0x1. Since 0x1 & 0x5 is 1, both
        // texts are set from the ok strings. Since 0x1 & 0x6 is 0, the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // A missing flag reads as not paid.
            boolean succeed = ViewDataBinding.safeUnbox(mSucceed);
            TextViewBindingAdapter.setText(mboundView1, mboundView1.getContext().getString(succeed ? R.string.pay_result_ok : R.string.pay_result_fail));
            TextViewBindingAdapter.setText(mboundView2, mboundView2.getContext().getString(succeed ? R.string.pay_result_ok_text : R.string.pay_result_fail_text));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null mOnClickClose removes whatever listener the view had.
            this.mboundView3.setOnClickListener(mOnClickClose);
        }
    }

    // dirty flag: 0x1 succeed, 0x2 onClickClose, 0x4 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
