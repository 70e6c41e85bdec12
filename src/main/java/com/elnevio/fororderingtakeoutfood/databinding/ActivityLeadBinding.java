/*
 * Declares the data-binding contract for the first-run layout: two bindable variables, the page as
 * click target and a view model. They sit in protected fields that a concrete subclass assigns
 * through the abstract setters and that the getters return unchanged.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.ui.activity.LeadActivity;
import com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel;

/**
 * Binding for R.layout.activity_lead: the first-run page (the page takes the "start" click).
 */
public abstract class ActivityLeadBinding extends ViewDataBinding {
    /**
     * Page whose jump() the subclass calls on a click; while it is null, clicks do nothing.
     */
    @Bindable
    protected LeadActivity mOnClickListener;

    @Bindable
    protected LeadViewModel mViewModel;

    /**
     * The local field count is forwarded unchanged to ViewDataBinding.
     */
    public ActivityLeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickListener(@Nullable LeadActivity onClickListener);

    @Nullable
    public LeadActivity getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(@Nullable LeadViewModel viewModel);

    @Nullable
    public LeadViewModel getViewModel() {
        return mViewModel;
    }
}
