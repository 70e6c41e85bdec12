package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity;

/**
 * Abstract base for the main screen binding: the tab host. Its one variable is the activity,
 * whose tab index selects a tab of the tab bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected MainActivity mPage;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPage(@Nullable MainActivity page);

    @Nullable
    public MainActivity getPage() {
        return mPage;
    }
}
