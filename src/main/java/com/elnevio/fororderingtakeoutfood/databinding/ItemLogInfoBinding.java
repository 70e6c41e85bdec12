/*
 * Declares one bindable log entry for a row layout. The concrete subclass's setItem stores it in
 * mItem and schedules the rebind, and getItem hands back that same field, which is null until an
 * item is set.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.model.LogInfoEntity;

/**
 * Binding for R.layout.item_log_info: one entry of the log (time, tag and text).
 */
public abstract class ItemLogInfoBinding extends ViewDataBinding {
    @Bindable
    protected LogInfoEntity mItem;

    public ItemLogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable LogInfoEntity item);

    @Nullable
    public LogInfoEntity getItem() {
        return mItem;
    }
}
