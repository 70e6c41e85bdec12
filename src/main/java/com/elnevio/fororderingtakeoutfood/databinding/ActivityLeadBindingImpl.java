/*
 * Concrete binding for the first-run layout. The constructor maps the layout's two views, builds
 * one click callback and calls invalidateAll, which marks flag 0x4 dirty and requests a rebind.
 * executeBindings then sees that flag and wires the text view through throttleClick, so a tap
 * within the throttle interval of the last one is dropped. A click reaches
 * _internalCallbackOnClick, which reads the page held in mOnClickListener at that moment and calls
 * its jump(). The view model is stored, but nothing in this class reads it.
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
 * Binds the first-run page: binding 1 ("立即体验") calls the page's jump.
 */
public class ActivityLeadBindingImpl extends ActivityLeadBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings finds the views by their binding
     * tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // controls
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;

    public ActivityLeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the text view that takes the click.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The id 1 comes back as sourceId in _internalCallbackOnClick; this is the only callback.
        mCallback1 = new OnClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x4 flag is set, since it is the only flag executeBindings tests. Setting
            // it here also replaces the all-ones initial value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id leaves both fields unchanged and returns false.
        if (BR.onClickListener == variableId) {
            setOnClickListener((com.elnevio.fororderingtakeoutfood.ui.activity.LeadActivity) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.elnevio.fororderingtakeoutfood.ui.activity.LeadActivity OnClickListener) {
        // Sets no dirty flag and requests no rebind. None is needed, because the callback reads
        // this field at click time, so a new page takes effect on the next click.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public void setViewModel(@Nullable com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (field count 0), so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a flag set during the bindings
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BaseBingAdapterKt.throttleClick(this.mboundView1, mCallback1, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reading the field once into a local means the null check and the call use the same
        // reference even if the setter runs meanwhile.
        com.elnevio.fororderingtakeoutfood.ui.activity.LeadActivity onClickListener = mOnClickListener;
        if (onClickListener != null) {
            onClickListener.jump();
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
