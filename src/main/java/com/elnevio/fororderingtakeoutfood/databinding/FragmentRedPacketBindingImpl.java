/*
 * Turns taps on the two red packet texts into calls to the page's receive with index 0 or 1. Each
 * text gets an OnClickListener built from this binding and a source id, 1 or 2. The binding
 * implements that class's Listener through _internalCallbackOnClick, which maps the source id to
 * an index and forwards to the page stored at that moment. The setters only store their values, so
 * views are written only on a full rebind.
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

import callback.OnClickListener;

/**
 * Binds the red packet tab: bindings 1 and 2 are the red packets; a click asks the page to
 * receive red packet 0 or 1.
 */
public class FragmentRedPacketBindingImpl extends FragmentRedPacketBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // controls
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FragmentRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped, so the 3 slots are the tagged root and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Source ids start at 1; _internalCallbackOnClick subtracts 1 to get the packet index.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings checks only 0x4, and only invalidateAll sets it, so listeners are
            // attached in the first pass and again after each invalidateAll.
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
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((com.elnevio.fororderingtakeoutfood.ui.fragment.RedPacketFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.elnevio.fororderingtakeoutfood.viewmodel.RedPacketViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.elnevio.fororderingtakeoutfood.ui.fragment.RedPacketFragment OnClickListener) {
        // No dirty bit or rebind: the click callback reads this field at tap time, so a new page
        // takes effect on the next tap.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public void setViewModel(@Nullable com.elnevio.fororderingtakeoutfood.viewmodel.RedPacketViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read the page when clicked, so they are set once, on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            BaseBingAdapterKt.throttleClick(this.mboundView1, mCallback1, null);
            BaseBingAdapterKt.throttleClick(this.mboundView2, mCallback2, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.elnevio.fororderingtakeoutfood.ui.fragment.RedPacketFragment onClickListener = mOnClickListener;
        if (onClickListener != null) {
            // Example: a tap on the second text arrives with sourceId 2 and calls receive(1); with
            // no page set the tap does nothing.
            onClickListener.receive(sourceId - 1);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
