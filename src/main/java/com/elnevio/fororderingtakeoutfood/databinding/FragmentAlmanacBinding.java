/*
 * Declares the almanac page's binding: public handles to nine views from
 * R.layout.fragment_almanac, two bindable values for the page fragment and its view model, and a
 * static inflate. Subclasses pass the views to the constructor and implement the setters. The
 * getters return the fields as they stand, which are null until assigned.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacFragment;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacViewModel;

public abstract class FragmentAlmanacBinding extends ViewDataBinding {
  public final LinearLayout adArrow0;
  public final LinearLayout adArrow1;
  public final LinearLayout adArrow2;
  public final LinearLayout adArrow3;
  public final TextView adTitle;
  public final ATNativeAdView adViewH2500;
  public final ATNativeAdView adViewH1800;
  public final RecyclerView rvCalendar;
  public final RecyclerView rvNav;

  @Bindable
  protected AlmanacFragment mPage;

  @Bindable
  protected AlmanacViewModel mViewModel;

  /**
   * Four LinearLayouts, two ATNativeAdViews and two RecyclerViews share types. A caller that swaps
   * two of them still compiles but wires the wrong view into each field, so keep the argument
   * order matched to the parameter list.
   */
  protected FragmentAlmanacBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adArrow0, LinearLayout adArrow1, LinearLayout adArrow2, LinearLayout adArrow3,
      TextView adTitle, ATNativeAdView adViewH2500, ATNativeAdView adViewH1800,
      RecyclerView rvCalendar, RecyclerView rvNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adArrow0 = adArrow0;
    this.adArrow1 = adArrow1;
    this.adArrow2 = adArrow2;
    this.adArrow3 = adArrow3;
    this.adTitle = adTitle;
    this.adViewH2500 = adViewH2500;
    this.adViewH1800 = adViewH1800;
    this.rvCalendar = rvCalendar;
    this.rvNav = rvNav;
  }

  public abstract void setPage(@Nullable AlmanacFragment page);

  @Nullable
  public AlmanacFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AlmanacViewModel viewModel);

  @Nullable
  public AlmanacViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAlmanacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentAlmanacBinding>inflateInternal(inflater, R.layout.fragment_almanac, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
