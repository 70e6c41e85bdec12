/*
 * Declares the day cell binding, whose only variable is a DateData kept in mViewModel and written
 * by the concrete class's setViewModel.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.bean.DateData;

/** A day cell of a month grid on the auspicious days page. */
public abstract class ItemAuspiciousDayBinding extends ViewDataBinding {
  @Bindable
  protected DateData mViewModel;

  protected ItemAuspiciousDayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DateData viewModel);
}
