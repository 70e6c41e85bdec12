/*
 * Declares the view model variable and its getter; the Impl subclass stores it and binds the
 * page's views from it.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.viewmodel.CouponExplainViewModel;

/**
 * Abstract base for the coupon explain page's binding; its variable is the page's view model.
 */
public abstract class ActivityCouponExplainBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel; may be null.
     */
    @Bindable
    protected CouponExplainViewModel mViewModel;

    public ActivityCouponExplainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CouponExplainViewModel viewModel);

    @Nullable
    public CouponExplainViewModel getViewModel() {
        return mViewModel;
    }
}
