/*
 * Typed handle for the fragment_nearby_food layout. It exposes the list RecyclerView and holds two
 * binding variables: the NearbyFoodFragment that acts as click handler and the NearbyFoodViewModel
 * that supplies data to expressions. Each inflate path funnels into inflateInternal with
 * R.layout.fragment_nearby_food. Each bind path resolves an existing tree against that same layout
 * id. The short overloads fill in DataBindingUtil.getDefaultComponent(). The variable setters are
 * abstract; a generated subclass writes the protected fields and requests a rebind, and the
 * getters return whatever was last set, or null before any set.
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
import com.elnevio.fororderingtakeoutfood.ui.fragment.NearbyFoodFragment;
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodViewModel;

public abstract class FragmentNearbyFoodBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected NearbyFoodFragment mOnClickListener;

  @Bindable
  protected NearbyFoodViewModel mViewModel;

  /**
   * rvList comes from the inflated tree already typed. The superclass keeps the root view and the
   * count of tracked observable fields.
   */
  public FragmentNearbyFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  public abstract void setOnClickListener(@Nullable NearbyFoodFragment onClickListener);

  @Nullable
  public NearbyFoodFragment getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(@Nullable NearbyFoodViewModel viewModel);

  @Nullable
  public NearbyFoodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNearbyFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNearbyFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The root and attachToRoot rules are those of
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNearbyFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNearbyFoodBinding>inflateInternal(inflater, R.layout.fragment_nearby_food, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNearbyFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached to any container.
    return ViewDataBinding.<FragmentNearbyFoodBinding>inflateInternal(inflater, R.layout.fragment_nearby_food, null, false, component);
  }

  public static FragmentNearbyFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNearbyFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_nearby_food for the lookup by layout id to
    // succeed.
    return (FragmentNearbyFoodBinding)bind(component, view, R.layout.fragment_nearby_food);
  }
}
