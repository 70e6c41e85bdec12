/*
 * Declares the binding for R.layout.fragment_auspicious_day_more: twelve included
 * ItemAuspiciousDayMoreBinding children, one background ImageView, and bindable page and view
 * model values. Each include is exposed as its own binding, so a caller reaches an included
 * layout's views through that child binding rather than through this one.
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

import com.elnevio.fororderingtakeoutfood.R;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreFragment;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreViewModel;

/** The auspicious days page: twelve month grids (item1 = January ... item12 = December). */
public abstract class FragmentAuspiciousDayMoreBinding extends ViewDataBinding {
  /**
   * Fields are declared in string order (item1, item10, item11, item12, then item2 to item9), not
   * in numeric order.
   */
  public final ItemAuspiciousDayMoreBinding item1;
  public final ItemAuspiciousDayMoreBinding item10;
  public final ItemAuspiciousDayMoreBinding item11;
  public final ItemAuspiciousDayMoreBinding item12;
  public final ItemAuspiciousDayMoreBinding item2;
  public final ItemAuspiciousDayMoreBinding item3;
  public final ItemAuspiciousDayMoreBinding item4;
  public final ItemAuspiciousDayMoreBinding item5;
  public final ItemAuspiciousDayMoreBinding item6;
  public final ItemAuspiciousDayMoreBinding item7;
  public final ItemAuspiciousDayMoreBinding item8;
  public final ItemAuspiciousDayMoreBinding item9;
  public final ImageView ivBg;

  @Bindable
  protected AuspiciousDayMoreFragment mPage;

  @Bindable
  protected AuspiciousDayMoreViewModel mViewModel;

  /**
   * All twelve include parameters share one type and follow that string order, so the second
   * argument becomes item10, not item2. A caller that orders them numerically still compiles but
   * puts each included layout in the wrong field.
   */
  protected FragmentAuspiciousDayMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemAuspiciousDayMoreBinding item1, ItemAuspiciousDayMoreBinding item10, ItemAuspiciousDayMoreBinding item11, ItemAuspiciousDayMoreBinding item12, ItemAuspiciousDayMoreBinding item2, ItemAuspiciousDayMoreBinding item3, ItemAuspiciousDayMoreBinding item4, ItemAuspiciousDayMoreBinding item5, ItemAuspiciousDayMoreBinding item6, ItemAuspiciousDayMoreBinding item7, ItemAuspiciousDayMoreBinding item8, ItemAuspiciousDayMoreBinding item9, ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.ivBg = ivBg;
  }

  public abstract void setPage(@Nullable AuspiciousDayMoreFragment page);

  @Nullable
  public AuspiciousDayMoreFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AuspiciousDayMoreViewModel viewModel);

  @Nullable
  public AuspiciousDayMoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAuspiciousDayMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default DataBindingComponent. With attachToRoot false, the returned root
    // is left unattached for the caller to add.
    return ViewDataBinding.<FragmentAuspiciousDayMoreBinding>inflateInternal(inflater, R.layout.fragment_auspicious_day_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
