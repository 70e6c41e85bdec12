/*
 * Concrete binding for the log layout. The constructor maps three views, puts the id-only list
 * view into the base class's rvLog, builds one click callback and calls invalidateAll. That marks
 * flag 0x2 and requests a rebind, during which executeBindings attaches the callback to the back
 * text view through throttleClick. A click reaches _internalCallbackOnClick, which finishes the
 * page currently held in mOnClickListener, if there is one.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevio.fororderingtakeoutfood.R;

import callback.OnClickListener;

/**
 * Binds the log page: binding 1 (back) finishes the page; rvLog (id-only, slot 2) is filled by
 * the page.
 */
public class ActivityLogInfoBindingImpl extends ActivityLogInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is filled by looking up R.id.rvLog, and the constructor then casts it to
        // RecyclerView.
        sViewsWithIds.put(R.id.rvLog, 2);
    }
    // controls
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;

    public ActivityLogInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 back text, 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLogInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the base class, which stores it as rvLog.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        mCallback1 = new OnClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag executeBindings tests, so this alone causes the click wiring.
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
        // Only onClickListener is accepted; any other id returns false and changes nothing.
        if (BR.onClickListener == variableId) {
            setOnClickListener((com.elnevio.fororderingtakeoutfood.ui.activity.LogInfoActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable com.elnevio.fororderingtakeoutfood.ui.activity.LogInfoActivity OnClickListener) {
        // Triggers no rebind, because the callback reads this field at click time.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags under the lock lets a concurrent invalidateAll schedule a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BaseBingAdapterKt.throttleClick(this.mboundView1, mCallback1, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A local copy keeps the null check and the finish() call on one reference.
        com.elnevio.fororderingtakeoutfood.ui.activity.LogInfoActivity onClickListener = mOnClickListener;
        if (onClickListener != null) {
            onClickListener.finish();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
