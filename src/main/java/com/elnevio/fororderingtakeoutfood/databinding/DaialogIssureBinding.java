/*
 * Gives typed access to a dialog layout through its tvCancel, tvPhone and tvSure text views,
 * exposed as final fields set once in the constructor. The layout declares no variables, so the
 * binding adds only static inflate and bind factories. All of these factories resolve the same
 * layout resource. The overloads without a component argument pass the default
 * DataBindingComponent.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DaialogIssureBinding extends ViewDataBinding {



    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvSure;
    /**
     * The views are passed in already looked up; this class only stores them.
     */
    public DaialogIssureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel
        , TextView tvPhone
        , TextView tvSure
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvPhone = tvPhone;
        this.tvSure = tvSure;
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static DaialogIssureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DaialogIssureBinding) ViewDataBinding.<DaialogIssureBinding>inflateInternal(inflater, 2131493049, null, false, component);
    }

    @NonNull
    public static DaialogIssureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DaialogIssureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Passing attachToParent true adds the inflated root to parent; false only uses parent to
        // build layout parameters.
        return (DaialogIssureBinding) ViewDataBinding.<DaialogIssureBinding>inflateInternal(inflater, 2131493049, parent, attachToParent, component);
    }

    @NonNull
    public static DaialogIssureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DaialogIssureBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of the same layout; the layout id lets the lookup pick the
        // matching binding class.
        return (DaialogIssureBinding)bind(component, view, 2131493049);
    }

    public static DaialogIssureBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
