/*
 * Declares the two values the pay result layout binds: a nullable Boolean succeed and a click
 * listener for closing. The getters read the stored fields, and the setters are left to the
 * subclass. inflate builds the layout with no parent and without attaching it, using the default
 * binding component, so the caller must place the returned root view itself.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.R;

/**
 * Abstract base for the pay result dialog's binding: whether the payment succeeded, and the
 * close button's listener.
 */
public abstract class DialogPayResultBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mSucceed;
    @Bindable
    protected View.OnClickListener mOnClickClose;

    public DialogPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogPayResultBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogPayResultBinding>inflateInternal(inflater, R.layout.dialog_pay_result, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setSucceed(@Nullable Boolean succeed);

    @Nullable
    public Boolean getSucceed() {
        return mSucceed;
    }

    public abstract void setOnClickClose(@Nullable View.OnClickListener onClickClose);

    @Nullable
    public View.OnClickListener getOnClickClose() {
        return mOnClickClose;
    }
}
