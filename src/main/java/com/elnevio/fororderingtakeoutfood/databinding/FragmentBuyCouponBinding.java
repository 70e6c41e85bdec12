/*
 * Declares the coupon page's binding: rvBuy fixed at construction, a BuyCouponFragment held as the
 * bindable click target, and a BuyCouponViewModel, each with a getter that returns the stored
 * field. Unlike the other page bindings here, it has no inflate method of its own.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevio.fororderingtakeoutfood.ui.fragment.BuyCouponFragment;
import com.elnevio.fororderingtakeoutfood.viewmodel.BuyCouponViewModel;

/**
 * Abstract base for the coupon purchase page's binding: the goods list rvBuy, the page (click
 * target) and its view model.
 */
public abstract class FragmentBuyCouponBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvBuy;

    /**
     * Typed as the fragment itself, so whatever is stored here is a BuyCouponFragment rather than
     * a plain listener.
     */
    @Bindable
    protected BuyCouponFragment mOnClickListener;
    @Bindable
    protected BuyCouponViewModel mViewModel;

    public FragmentBuyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvBuy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBuy = rvBuy;
    }

    public abstract void setOnClickListener(@Nullable BuyCouponFragment onClickListener);

    @Nullable
    public BuyCouponFragment getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(@Nullable BuyCouponViewModel viewModel);

    @Nullable
    public BuyCouponViewModel getViewModel() {
        return mViewModel;
    }
}
