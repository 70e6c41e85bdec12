/*
 * Declares the calendar page's binding: eighteen view handles from R.layout.fragment_calender,
 * among them a CalendarLayout, a CalendarView, a native ad view and a NestedScrollView, plus
 * bindable page and view model values. A subclass supplies the views through the constructor and
 * implements the two setters. The getters return the stored fields, and inflate builds the layout
 * with the default DataBindingComponent.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderFragment;
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderViewModel;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class FragmentCalenderBinding extends ViewDataBinding {
  public final CalendarLayout calendarLayout;
  public final CalendarView calendarView;
  public final LinearLayout calendarViewLl;
  public final TextView calenderDetailsTv1;
  public final TextView calenderDetailsTv2;
  public final TextView calenderDetailsTv3;
  public final ATNativeAdView calenderNativeAd;
  public final ImageView calenderTopIc1;
  public final TextView constellationTv1;
  public final TextView constellationTv2;
  public final TextView goodOrIllLuckTv1;
  public final TextView goodOrIllLuckTv2;
  public final TextView goodOrIllLuckTv3;
  public final NestedScrollView scrollView;
  public final TextView throughTv1;
  public final TextView throughTv2;
  public final TextView throughTv3;
  public final LinearLayout topLl;

  @Bindable
  protected CalenderFragment mPage;

  @Bindable
  protected CalenderViewModel mViewModel;

  /**
   * Eleven of these parameters are TextViews and two are LinearLayouts, in alphabetical order by
   * name, so a caller that misplaces one of them still compiles. For example, swapping throughTv1
   * and goodOrIllLuckTv1 would leave each field pointing at the other's view.
   */
  protected FragmentCalenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarLayout calendarLayout, CalendarView calendarView, LinearLayout calendarViewLl,
      TextView calenderDetailsTv1, TextView calenderDetailsTv2, TextView calenderDetailsTv3,
      ATNativeAdView calenderNativeAd, ImageView calenderTopIc1, TextView constellationTv1,
      TextView constellationTv2, TextView goodOrIllLuckTv1, TextView goodOrIllLuckTv2,
      TextView goodOrIllLuckTv3, NestedScrollView scrollView, TextView throughTv1,
      TextView throughTv2, TextView throughTv3, LinearLayout topLl) {
    // Every field is final and assigned only here, so a view handle never changes for the life of
    // the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.calendarViewLl = calendarViewLl;
    this.calenderDetailsTv1 = calenderDetailsTv1;
    this.calenderDetailsTv2 = calenderDetailsTv2;
    this.calenderDetailsTv3 = calenderDetailsTv3;
    this.calenderNativeAd = calenderNativeAd;
    this.calenderTopIc1 = calenderTopIc1;
    this.constellationTv1 = constellationTv1;
    this.constellationTv2 = constellationTv2;
    this.goodOrIllLuckTv1 = goodOrIllLuckTv1;
    this.goodOrIllLuckTv2 = goodOrIllLuckTv2;
    this.goodOrIllLuckTv3 = goodOrIllLuckTv3;
    this.scrollView = scrollView;
    this.throughTv1 = throughTv1;
    this.throughTv2 = throughTv2;
    this.throughTv3 = throughTv3;
    this.topLl = topLl;
  }

  public abstract void setPage(@Nullable CalenderFragment page);

  @Nullable
  public CalenderFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable CalenderViewModel viewModel);

  @Nullable
  public CalenderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False leaves it detached, with root, if
    // given, used only for layout parameters.
    return ViewDataBinding.<FragmentCalenderBinding>inflateInternal(inflater, R.layout.fragment_calender, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
