package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.bean.ListBean;

/** A row of two-hour slots: its 干支, time, 吉凶, and 冲, 煞 and directions. */
public abstract class ItemDayBinding extends ViewDataBinding {
  @Bindable
  protected ListBean mItem;

  protected ItemDayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ListBean item);
}
