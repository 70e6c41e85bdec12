/*
 * Declares the binding for the hour layout: a list view found by id plus two bindable variables,
 * the page and its view model. inflate creates the concrete binding through the data binding
 * runtime. That class implements setPage and setViewModel, which write mPage and mViewModel for
 * the getters to return.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourFragment;
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourViewModel;

public abstract class FragmentHourBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it is ready as soon as inflate returns.
   */
  public final RecyclerView hourRv;

  @Bindable
  protected HourFragment mPage;

  @Bindable
  protected HourViewModel mViewModel;

  /**
   * Protected so only the concrete binding calls it, passing the view it mapped to slot 3.
   */
  protected FragmentHourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView hourRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourRv = hourRv;
  }

  public abstract void setPage(@Nullable HourFragment page);

  @Nullable
  public HourFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable HourViewModel viewModel);

  @Nullable
  public HourViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHourBinding>inflateInternal(inflater, R.layout.fragment_hour, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
