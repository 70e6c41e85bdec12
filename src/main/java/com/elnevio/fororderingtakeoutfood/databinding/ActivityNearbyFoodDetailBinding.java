/*
 * Declares the data-binding class for the nearby-place detail layout. It holds the photo, rating
 * bar and business text views, which the page fills itself, plus two bindable variables, the page
 * and a view model, that a concrete subclass assigns through the abstract setters. The static
 * inflate overloads funnel into inflateInternal with R.layout.activity_nearby_food_detail, and
 * bind funnels into the inherited bind with the same layout id; the overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.activity.NearbyFoodDetailActivity;
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodDetailViewModel;
import com.ljg.ratingbar.RatingBar;

/**
 * Binding for R.layout.activity_nearby_food_detail: the place's photo, rating and business text
 * are the views that the activity fills itself.
 */
public abstract class ActivityNearbyFoodDetailBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view passed in by the subclass; the page loads the photo
   * into it.
   */
  @NonNull
  public final ImageView ivPhoto;

  /**
   * Rating view from the third-party RatingBar library; the page sets its value.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * Text view that the page fills with the place's business text.
   */
  @NonNull
  public final TextView tvBusiness;

  /**
   * Page held as the click target for the layout's click expressions.
   */
  @Bindable
  protected NearbyFoodDetailActivity mOnClickListener;

  /**
   * View model held for the layout's expressions; the getter returns it unchanged.
   */
  @Bindable
  protected NearbyFoodDetailViewModel mViewModel;

  /**
   * The three views arrive already mapped by the subclass and are kept in final fields.
   */
  public ActivityNearbyFoodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, RatingBar ratingBar, TextView tvBusiness) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.ratingBar = ratingBar;
    this.tvBusiness = tvBusiness;
  }

  public abstract void setOnClickListener(@Nullable NearbyFoodDetailActivity onClickListener);

  @Nullable
  public NearbyFoodDetailActivity getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(@Nullable NearbyFoodDetailViewModel viewModel);

  @Nullable
  public NearbyFoodDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNearbyFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNearbyFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends here; the generic cast gives the binding class for this layout id.
    return ViewDataBinding.<ActivityNearbyFoodDetailBinding>inflateInternal(inflater, R.layout.activity_nearby_food_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<ActivityNearbyFoodDetailBinding>inflateInternal(inflater, R.layout.activity_nearby_food_detail, null, false, component);
  }

  public static ActivityNearbyFoodDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbyFoodDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_nearby_food_detail.
    return (ActivityNearbyFoodDetailBinding)bind(component, view, R.layout.activity_nearby_food_detail);
  }
}
