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
 * Binds the main screen: each of the five tabs (bindings 1-5) is selected when page.tabIndex
 * holds its index, and a click on it calls page.selectTab with that index.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The page container (fl_container) carries no expression and no field: MainActivity adds
     * the tab pages to it by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // controls
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView[] mboundTabs = new TextView[5];
    // listeners: mCallbackN selects tab N - 1
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[5];

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0 page.tabIndex.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 0; i < 5; i++) {
            this.mboundTabs[i] = (TextView) bindings[i + 1];
            this.mboundTabs[i].setTag(null);
            this.mCallbacks[i] = new OnClickListener(this, i + 1);
        }
        setRootTag(root);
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
        if (BR.page == variableId) {
            setPage((com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPage(@Nullable com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity Page) {
        this.mPage = Page;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; field id 0 means the LiveData's value changed.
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
        int pageTabIndexGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> pageTabIndex = null;
        com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity page = mPage;

        if ((dirtyFlags & 0x7L) != 0) {
            if (page != null) {
                // read page.tabIndex
                pageTabIndex = page.getTabIndex();
            }
            updateLiveDataRegistration(0, pageTabIndex);
            // A missing index (no page, or no value yet) selects no tab.
            pageTabIndexGetValue = pageTabIndex == null || pageTabIndex.getValue() == null
                    ? -1 : ViewDataBinding.safeUnbox(pageTabIndex.getValue());
            for (int i = 0; i < 5; i++) {
                this.mboundTabs[i].setSelected(pageTabIndexGetValue == i);
            }
        }
        // The click callbacks never change, so they are set on a full rebind only.
        if ((dirtyFlags & 0x4L) != 0) {
            for (int i = 0; i < 5; i++) {
                this.mboundTabs[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId 1-5 is the tab; no page, no action.
        com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity page = mPage;
        if (page != null) {
            page.selectTab(sourceId - 1);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page.tabIndex
        flag 1 (0x2L): page
        flag 2 (0x4L): null
    flag mapping end*/
}
