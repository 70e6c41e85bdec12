/*
 * Shows one NearbyFood in three TextViews: its name, its distance followed by 米, and its address.
 * setItem and invalidateAll mark bits in mDirtyFlags and schedule a rebind. executeBindings takes
 * and clears them under the lock and writes all three texts whenever either bit is set.
 * onFieldChange reports nothing, so changes inside a NearbyFood after setItem stay unseen until
 * the next setItem or invalidateAll.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnevio.fororderingtakeoutfood.model.NearbyFood;

/**
 * Binds one row of the nearby food list: the place's name, its distance in metres and its
 * address.
 */
public class ItemNearbyFoodBindingImpl extends ItemNearbyFoodBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemNearbyFoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told of four tagged views: the root LinearLayout at 0 and the three
        // TextViews at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemNearbyFoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Assigning rather than ORing wipes a pending 0x1; that is harmless because 0x2 alone
            // already rebinds every text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller this layout has no variable with that id.
        boolean variableSet = true;
        // 4 is BR.item.
        if (BR.item == variableId) {
            setItem((NearbyFood) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable NearbyFood Item) {
        this.mItem = Item;
        synchronized (this) {
            // The OR keeps any pending 0x2, so a full rebind queued by invalidateAll still runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NearbyFood item = mItem;
        String itemName = null;
        String itemDistance = null;
        String itemAddress = null;

        // Both flags lead to the same work, since item is the only variable; the masked test only
        // asks whether anything is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemName = item.getName();
                itemDistance = item.getDistance();
                itemAddress = item.getAddress();
            }
            // item.distance + "米"
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            // A distance of "350" shows as 350米: the text is concatenated as is, with no unit
            // conversion.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDistance + "米");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAddress);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
