package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.data.bean.GoodInfoWrap;

/**
 * Abstract base for a good of the coupon purchase page's list (item_coupon); its variable is the
 * good.
 */
public abstract class ItemCouponBinding extends ViewDataBinding {

    @Bindable
    protected GoodInfoWrap mViewModel;

    public ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

    @Nullable
    public GoodInfoWrap getViewModel() {
        return mViewModel;
    }
}
