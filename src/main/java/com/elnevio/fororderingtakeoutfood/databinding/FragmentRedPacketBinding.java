/*
 * Typed handle for the fragment_red_packet layout, which exposes no views with ids to callers,
 * only two binding variables: the RedPacketFragment click handler and the RedPacketViewModel. The
 * inflate overloads all reach inflateInternal with R.layout.fragment_red_packet. The bind
 * overloads resolve an existing tree against that same id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Setting a variable goes through the abstract setter in a
 * concrete subclass, which fills the protected field and schedules the rebind, and the getters
 * simply return the field.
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
import com.elnevio.fororderingtakeoutfood.ui.fragment.RedPacketFragment;
import com.elnevio.fororderingtakeoutfood.viewmodel.RedPacketViewModel;

public abstract class FragmentRedPacketBinding extends ViewDataBinding {
  @Bindable
  protected RedPacketFragment mOnClickListener;

  /**
   * Stays null until setViewModel is called; layout expressions read it during the next
   * executeBindings.
   */
  @Bindable
  protected RedPacketViewModel mViewModel;

  /**
   * There are no view fields to pass, since the layout gives no child view an id here.
   */
  public FragmentRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickListener(@Nullable RedPacketFragment onClickListener);

  @Nullable
  public RedPacketFragment getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(@Nullable RedPacketViewModel viewModel);

  @Nullable
  public RedPacketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedPacketBinding>inflateInternal(inflater, R.layout.fragment_red_packet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned detached.
    return ViewDataBinding.<FragmentRedPacketBinding>inflateInternal(inflater, R.layout.fragment_red_packet, null, false, component);
  }

  public static FragmentRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a tree inflated from fragment_red_packet, matched by its layout id.
    return (FragmentRedPacketBinding)bind(component, view, R.layout.fragment_red_packet);
  }
}
