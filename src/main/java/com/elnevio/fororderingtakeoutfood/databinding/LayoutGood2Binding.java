/*
 * Abstract binding for a second goods layout with the same three @Bindable fields: an item index,
 * a GoodInfoWrap and a HomeViewModel. The concrete subclass implements the setters that store each
 * value and request a rebind, and the getters return the stored fields. The inflate and bind
 * overloads differ only in whether a parent, attach flag or component is supplied; all of them
 * resolve through one layout resource id and fall back to the default component.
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

public abstract class LayoutGood2Binding extends ViewDataBinding {

    @Bindable
    protected Integer mGoodIndex;
    @Bindable
    protected com.welsalia.common.data.bean.GoodInfoWrap mGoodInfoWrap;
    @Bindable
    protected com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel mViewModel;

    public LayoutGood2Binding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }

    @NonNull
    public static LayoutGood2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated component overload, which inflates with no parent and
        // attachToRoot false, so the view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutGood2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutGood2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // inflateInternal inflates the layout resource and returns its generated binding; the
            // view is added to root only when attachToRoot is true.
            return ViewDataBinding.<LayoutGood2Binding>inflateInternal(inflater, 2131493289, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static LayoutGood2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<LayoutGood2Binding>inflateInternal(inflater, 2131493289, null, false, component);
    }

    public static LayoutGood2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutGood2Binding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind looks up the binding for this layout id, and the cast gives it
        // this type.
        return (LayoutGood2Binding)bind(component, view, 2131493289);
    }

    /**
     * The implementing class stores each value in the protected field below and marks its own
     * dirty bit.
     */
    public abstract void setGoodIndex(@Nullable Integer GoodIndex);
    /**
     * Each getter returns the last value stored by its setter, or null if none has been set.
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
