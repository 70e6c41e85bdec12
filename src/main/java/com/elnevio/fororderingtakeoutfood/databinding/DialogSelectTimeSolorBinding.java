/*
 * Keeps the solar picker's DatePicker and tvSwitch, assigned once in the constructor, plus the
 * cancel and confirm listeners whose setters a subclass supplies.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** The solar date picker: its date spinners, the switch to the lunar picker, cancel and confirm. */
public abstract class DialogSelectTimeSolorBinding extends ViewDataBinding {
  public final DatePicker datePicker;
  public final TextView tvSwitch;

  @Bindable
  protected View.OnClickListener mOnClickCancel;

  @Bindable
  protected View.OnClickListener mOnClickConfirm;

  /**
   * datePicker comes before tvSwitch here, matching the slot order 3 then 4 that the subclass
   * casts them from. Both may arrive null.
   */
  protected DialogSelectTimeSolorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker, TextView tvSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.tvSwitch = tvSwitch;
  }

  public abstract void setOnClickCancel(@Nullable View.OnClickListener onClickCancel);

  public abstract void setOnClickConfirm(@Nullable View.OnClickListener onClickConfirm);
}
