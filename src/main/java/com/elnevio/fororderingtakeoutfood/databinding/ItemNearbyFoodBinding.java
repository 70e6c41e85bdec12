/*
 * Declares the bindable NearbyFood of one nearby-food row and two ways to obtain the binding.
 * inflate builds a new view tree from item_nearby_food, and bind wraps a view already inflated
 * from that layout; both use DataBindingUtil's default component.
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

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.model.NearbyFood;

/**
 * Binding for R.layout.item_nearby_food: one place of the nearby food list (variable item).
 */
public abstract class ItemNearbyFoodBinding extends ViewDataBinding {
  @Bindable
  protected NearbyFood mItem;

  public ItemNearbyFoodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable NearbyFood item);

  @Nullable
  public NearbyFood getItem() {
    return mItem;
  }

  @NonNull
  public static ItemNearbyFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic inflateInternal returns the binding type directly, so unlike bind below no cast
    // is needed.
    return ViewDataBinding.<ItemNearbyFoodBinding>inflateInternal(inflater, R.layout.item_nearby_food, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNearbyFoodBinding bind(@NonNull View view) {
    return (ItemNearbyFoodBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_nearby_food);
  }
}
