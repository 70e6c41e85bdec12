/*
 * Shows one LogInfoEntity in three TextViews under a root LinearLayout. setItem and invalidateAll
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later copies and clears the bits
 * under the lock; if either bit is set, it formats the entry's time and writes time, tag and text.
 * Only setItem or invalidateAll triggers a refresh, since onFieldChange reports no watched fields.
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

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Binds one log entry: binding 1 the time (MM-dd HH:mm:ss), 2 the tag, 3 the text.
 */
public class ItemLogInfoBindingImpl extends ItemLogInfoBinding {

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
    @NonNull
    private final TextView mboundView3;

    public ItemLogInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * This runs after the field initialisers, so mDirtyFlags already holds all ones here and
     * invalidateAll narrows it to 0x2.
     */
    private ItemLogInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.item == variableId) {
            setItem((com.elnevio.fororderingtakeoutfood.model.LogInfoEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.elnevio.fororderingtakeoutfood.model.LogInfoEntity Item) {
        this.mItem = Item;
        // The OR keeps a pending 0x2 from invalidateAll, so a full rebind is not lost when an item
        // arrives before the next frame.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind only schedules executeBindings, so several setItem calls before that frame
        // lead to one pass with the last item.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setItem on another thread
        // during the bind leaves its own bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elnevio.fororderingtakeoutfood.model.LogInfoEntity item = mItem;
        java.lang.String itemTime = null;
        java.lang.String itemTag = null;
        java.lang.String itemLogInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all three strings null, so the three views end up empty.
            if (item != null) {
                // The year is dropped: an entry at 14:07:09 on 5 March shows as 03-05 14:07:09,
                // and HH keeps the 24-hour clock.
                itemTime = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(item.getTime());
                itemTag = item.getTag();
                itemLogInfo = item.getLogInfo();
            }
            TextViewBindingAdapter.setText(this.mboundView1, itemTime);
            TextViewBindingAdapter.setText(this.mboundView2, itemTag);
            TextViewBindingAdapter.setText(this.mboundView3, itemLogInfo);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
