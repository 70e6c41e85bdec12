/*
 * Declares the abstract binding for one goods layout. Three @Bindable fields hold an item index, a
 * GoodInfoWrap and a HomeViewModel, and a subclass supplies the setters that store these values
 * and schedule a rebind. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with the same layout resource id, uses the default component when none is given, and
 * returns the result typed as this class.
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

public abstract class LayoutGood1Binding extends ViewDataBinding {

    @Bindable
    protected Integer mGoodIndex;
    @Bindable
    protected com.welsalia.common.data.bean.GoodInfoWrap mGoodInfoWrap;
    @Bindable
    protected com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel mViewModel;

    public LayoutGood1Binding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    @NonNull
    public static LayoutGood1Binding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated component overload, which inflates with no parent and
        // attachToRoot false, so the view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutGood1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGood1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // inflateInternal inflates the layout resource and returns its generated binding;
            // attachToRoot decides whether the view is added to root.
            return ViewDataBinding.<LayoutGood1Binding>inflateInternal(inflater, 2131493288, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static LayoutGood1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<LayoutGood1Binding>inflateInternal(inflater, 2131493288, null, false, component);
    }

    public static LayoutGood1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGood1Binding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind resolves the binding for this layout id, and the cast narrows
        // it to this type.
        return (LayoutGood1Binding)bind(component, view, 2131493288);
    }

    /**
     * The setters are abstract; the implementation stores each value in the matching protected
     * field, and the getters below return that field.
     */
    public abstract void setGoodIndex(@Nullable Integer GoodIndex);
    /**
     * Each getter returns the last stored value, or null before its setter has run.
     */
    @Nullable
    public Integer getGoodIndex() {
        return mGoodIndex;
    }
    public abstract void setGoodInfoWrap(@Nullable com.welsalia.common.data.bean.GoodInfoWrap GoodInfoWrap);
    @Nullable
    public com.welsalia.common.data.bean.GoodInfoWrap getGoodInfoWrap() {
        return mGoodInfoWrap;
    }
    public abstract void setViewModel(@Nullable com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel ViewModel);
    @Nullable
    public com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel getViewModel() {
        return mViewModel;
    }
}
