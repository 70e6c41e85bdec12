package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.data.bean.GoodInfoWrap;

/**
 * Abstract base for a row of the VIP page's goods list; its variable is the good.
 */
public abstract class ItemVipBinding extends ViewDataBinding {

    @Bindable
    protected GoodInfoWrap mViewModel;

    public ItemVipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

    @Nullable
    public GoodInfoWrap getViewModel() {
        return mViewModel;
    }
}
