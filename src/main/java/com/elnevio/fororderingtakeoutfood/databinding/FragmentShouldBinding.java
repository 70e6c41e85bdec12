/*
 * Typed handle for the fragment_should layout. It exposes a top background ImageView and three
 * RecyclerViews, and holds the ShouldFragment as the "page" variable and the ShouldViewModel.
 * Unlike the sibling bindings, the fragment variable here is named page, so expressions and
 * setVariable calls refer to it by that name. Each inflate overload reaches inflateInternal with
 * R.layout.fragment_should. Each bind overload looks up an existing tree by that id, and the short
 * overloads supply DataBindingUtil.getDefaultComponent(). A concrete subclass implements the
 * abstract setters, storing values in the protected fields and scheduling the rebind.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldFragment;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldViewModel;

public abstract class FragmentShouldBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mineTopBg;

  /**
   * The three lists are separate views; the number suffix only tells them apart and carries no
   * order enforced here.
   */
  @NonNull
  public final RecyclerView shouldRv1;

  @NonNull
  public final RecyclerView shouldRv2;

  @NonNull
  public final RecyclerView shouldRv3;

  @Bindable
  protected ShouldFragment mPage;

  @Bindable
  protected ShouldViewModel mViewModel;

  /**
   * The constructor argument order fixes which resolved view lands in which field, so it must
   * match the order the subclass passes.
   */
  public FragmentShouldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mineTopBg, RecyclerView shouldRv1, RecyclerView shouldRv2,
      RecyclerView shouldRv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineTopBg = mineTopBg;
    this.shouldRv1 = shouldRv1;
    this.shouldRv2 = shouldRv2;
    this.shouldRv3 = shouldRv3;
  }

  public abstract void setPage(@Nullable ShouldFragment page);

  @Nullable
  public ShouldFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable ShouldViewModel viewModel);

  @Nullable
  public ShouldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShouldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShouldBinding>inflateInternal(inflater, R.layout.fragment_should, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree because no parent is given.
    return ViewDataBinding.<FragmentShouldBinding>inflateInternal(inflater, R.layout.fragment_should, null, false, component);
  }

  public static FragmentShouldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShouldBinding bind(@NonNull View view, @Nullable Object component) {
    // The tree must have been inflated from fragment_should for the layout-id lookup to work.
    return (FragmentShouldBinding)bind(component, view, R.layout.fragment_should);
  }
}
