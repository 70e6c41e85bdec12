/*
 * Declares the data-binding contract for the log layout. It exposes the list view rvLog to the
 * page and keeps one bindable variable, the page itself, which a concrete subclass assigns through
 * the abstract setter.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevio.fororderingtakeoutfood.ui.activity.LogInfoActivity;

/**
 * Binding for R.layout.activity_log_info: the log page, with its list rvLog; the variable is the
 * page (back click).
 */
public abstract class ActivityLogInfoBinding extends ViewDataBinding {
    /**
     * Found by its id rather than by an expression; the page fills and configures it.
     */
    @NonNull
    public final RecyclerView rvLog;

    @Bindable
    protected LogInfoActivity mOnClickListener;

    /**
     * The subclass passes in the list view it mapped, so rvLog is final and non-null from
     * construction.
     */
    public ActivityLogInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvLog) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvLog = rvLog;
    }

    public abstract void setOnClickListener(@Nullable LogInfoActivity onClickListener);

    @Nullable
    public LogInfoActivity getOnClickListener() {
        return mOnClickListener;
    }
}
