/*
 * Shows the nearby food page's tip above its list and hides the tip view while the tip value is
 * null. The tip is a LiveData taken from the view model and registered as observed slot 0. A new
 * value therefore comes in through onFieldChange, sets bit 0x1 and leads to a rebind without
 * setViewModel being called again. executeBindings clears the bits under the lock, reads the tip
 * value once and writes text and visibility together.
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.fragment.NearbyFoodFragment;
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodViewModel;

/**
 * Binds the nearby food tab: the view model's tip (locating, nothing near, failure) over the
 * list; the tip is gone while it is null.
 */
public class FragmentNearbyFoodBindingImpl extends FragmentNearbyFoodBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvList, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public FragmentNearbyFoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 the root, 1 the tip text, 2 the list found by R.id.rvList and passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNearbyFoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the tip LiveData.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Java field initializers run before this body, so invalidateAll replaces the all-ones
        // start value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((NearbyFoodFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((NearbyFoodViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable NearbyFoodFragment OnClickListener) {
        // Only stored: no dirty bit is set and no rebind is requested.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public void setViewModel(@Nullable NearbyFoodViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read the tip, which also moves the LiveData
            // registration to the new view model's tip.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with fieldId 0, the id a LiveData change is reported with, counts; returning
        // true lets the runtime schedule the rebind.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NearbyFoodViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelTip = null;
        String viewModelTipGetValue = null;
        int viewModelTipVisibility = View.GONE;

        // 0xd = tip value (0x1), view model (0x4) or full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.tip
                viewModelTip = viewModel.getTip();
            }
            // Called even with null, so losing the view model or its tip stops the binding
            // observing the previous tip.
            updateLiveDataRegistration(0, viewModelTip);
            if (viewModelTip != null) {
                viewModelTipGetValue = viewModelTip.getValue();
            }
            // viewModel.tip == null ? View.GONE : View.VISIBLE
            viewModelTipVisibility = viewModelTipGetValue == null ? View.GONE : View.VISIBLE;

            // Example: a tip value "x" gives the text "x" and VISIBLE; a null value or a missing
            // view model gives null text and GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTipGetValue);
            this.mboundView1.setVisibility(viewModelTipVisibility);
        }
    }

    /**
     * Starts all ones, but the constructor overwrites it before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tip
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
