/*
 * Declares the bindable state of the tip screen: an activity used as click listener and a
 * TipViewModel. It provides getters for both and abstract setters, which the concrete binding
 * implements to schedule rebinds. The static inflate and bind factories all resolve the same
 * layout resource. The overloads without a component argument pass the default
 * DataBindingComponent.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.ui.activity.TipActivity;
import com.elnevio.fororderingtakeoutfood.viewmodel.TipViewModel;

public abstract class ActivityTipBinding extends ViewDataBinding {


    // variables
    @Bindable
    protected TipActivity mOnClickListener;
    @Bindable
    protected TipViewModel mViewModel;
    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     */
    public ActivityTipBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickListener(@Nullable TipActivity OnClickListener);

    public abstract void setViewModel(@Nullable TipViewModel ViewModel);

    @Nullable
    public TipActivity getOnClickListener() {
        return mOnClickListener;
    }

    @Nullable
    public TipViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the inflated view is not attached anywhere.
        return (ActivityTipBinding) ViewDataBinding.<ActivityTipBinding>inflateInternal(inflater, 2131492900, null, false, component);
    }

    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ActivityTipBinding) ViewDataBinding.<ActivityTipBinding>inflateInternal(inflater, 2131492900, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form but with the default component filled in, which is why
        // this overload is not deprecated.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityTipBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of the same layout instead of inflating a new one.
        return (ActivityTipBinding)bind(component, view, 2131492900);
    }

    public static ActivityTipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
