/*
 * Declares the single bindable ItemDay of one tile. The concrete subclass's setItem stores it in
 * mItem and schedules the tile's rebind.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.bean.ItemDay;

/** A tile of the Should page's grids: one thing to do. */
public abstract class ItemShouldBinding extends ViewDataBinding {
  @Bindable
  protected ItemDay mItem;

  protected ItemShouldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ItemDay item);
}
