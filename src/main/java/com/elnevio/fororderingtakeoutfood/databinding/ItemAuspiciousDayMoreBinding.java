/*
 * Declares the binding for a month block: the day grid view and a bindable month title string,
 * written by the concrete class's setMonthStr and returned by getMonthStr.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A month grid of the auspicious days page: its title and its day cells. */
public abstract class ItemAuspiciousDayMoreBinding extends ViewDataBinding {
  /**
   * Final, set once from the view the concrete binding maps by id.
   */
  public final RecyclerView itemMoreMonth;

  @Bindable
  protected String mMonthStr;

  protected ItemAuspiciousDayMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView itemMoreMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMoreMonth = itemMoreMonth;
  }

  public abstract void setMonthStr(@Nullable String monthStr);

  @Nullable
  public String getMonthStr() {
    return mMonthStr;
  }
}
