/*
 * Declares the binding type for the home layout, with no view fields and two bindable variables:
 * the page used as click target and its view model. inflate builds the concrete binding from
 * R.layout.fragment_home through the data binding runtime. The concrete class implements both
 * setters, storing into the protected fields that the getters return.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.fragment.HomeFragment;
import com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel;

/**
 * Abstract base for the home tab's binding: no view fields; the page (click target) and its view
 * model are the variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @Bindable
    protected HomeFragment mOnClickListener;
    @Bindable
    protected HomeViewModel mViewModel;

    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so adapters registered through DataBindingUtil
        // apply; root and attachToRoot behave as in LayoutInflater.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setOnClickListener(@Nullable HomeFragment onClickListener);

    @Nullable
    public HomeFragment getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
