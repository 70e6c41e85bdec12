/*
 * Holds the two lunar picker views, set once at construction, and the two bindable click listeners
 * whose setters the subclass implements.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.util.LuanDateWheelLayout;

/** The lunar date picker: its wheels, the switch to the solar picker, cancel and confirm. */
public abstract class DialogSelectTimeLunarBinding extends ViewDataBinding {
  public final TextView tvSwitch;
  public final LuanDateWheelLayout wheelLayout;

  @Bindable
  protected View.OnClickListener mOnClickCancel;

  @Bindable
  protected View.OnClickListener mOnClickConfirm;

  /**
   * The subclass passes the views it mapped by id. Either may be null, because the subclass casts
   * them as nullable.
   */
  protected DialogSelectTimeLunarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSwitch, LuanDateWheelLayout wheelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSwitch = tvSwitch;
    this.wheelLayout = wheelLayout;
  }

  public abstract void setOnClickCancel(@Nullable View.OnClickListener onClickCancel);

  public abstract void setOnClickConfirm(@Nullable View.OnClickListener onClickConfirm);
}
