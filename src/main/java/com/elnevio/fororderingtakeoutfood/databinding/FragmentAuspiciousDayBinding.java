/*
 * Declares the binding for the auspicious day page: five view handles from
 * R.layout.fragment_auspicious_day, the page fragment and view model as bindable values, and an
 * inflate helper. The views are fixed in the constructor. The setters are abstract, and the
 * getters return whatever mPage and mViewModel currently hold.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayFragment;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayViewModel;

public abstract class FragmentAuspiciousDayBinding extends ViewDataBinding {
  public final RecyclerView dayRv;
  public final ImageView mineTopBg;
  public final TextView surface1;
  public final LinearLayout surfaceLl;
  public final RelativeLayout titleRl;

  @Bindable
  protected AuspiciousDayFragment mPage;

  @Bindable
  protected AuspiciousDayViewModel mViewModel;

  /**
   * Parameters arrive in the order dayRv, mineTopBg, surface1, surfaceLl, titleRl. Each has a
   * different view type, so passing typed views out of order fails to compile instead of
   * misassigning them.
   */
  protected FragmentAuspiciousDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dayRv, ImageView mineTopBg, TextView surface1,
      LinearLayout surfaceLl, RelativeLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayRv = dayRv;
    this.mineTopBg = mineTopBg;
    this.surface1 = surface1;
    this.surfaceLl = surfaceLl;
    this.titleRl = titleRl;
  }

  public abstract void setPage(@Nullable AuspiciousDayFragment page);

  @Nullable
  public AuspiciousDayFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AuspiciousDayViewModel viewModel);

  @Nullable
  public AuspiciousDayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAuspiciousDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through DataBindingUtil's default DataBindingComponent, the same one every inflate
    // in these bindings uses.
    return ViewDataBinding.<FragmentAuspiciousDayBinding>inflateInternal(inflater, R.layout.fragment_auspicious_day, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
