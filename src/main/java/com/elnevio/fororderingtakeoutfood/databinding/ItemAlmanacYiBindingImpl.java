/*
 * Concrete binding for item_almanac_yi that copies the title variable into a TextView. setTitle,
 * or setVariable with BR.title, stores the string, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, then
 * writes the title if either bit was set. After construction, every read and write of mDirtyFlags
 * happens inside synchronized(this).
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnevio.fororderingtakeoutfood.BR;

public class ItemAlmanacYiBindingImpl extends ItemAlmanacYiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views carry ids, so mapBindings finds both views by their binding tags: slot 0 is the
    // root FrameLayout and slot 1 is the TextView.
    sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * Bit 0x1 means the title changed and bit 0x2 means a full refresh. The starting value -1 counts
   * as pending.
   */
  private long mDirtyFlags = -1L;

  public ItemAlmanacYiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemAlmanacYiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which loses nothing, because executeBindings treats 0x2 the
        // same as a title change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so a caller of the generic setVariable learns that the variable
    // is not in this layout.
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // For example, after a finished pass the flags are 0; setTitle makes them 0x1, so the next
      // executeBindings sees 0x1 & 0x3 = 1 and updates the text.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered on this binding for BR.title before scheduling the rebind.
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The title is a plain String, not an observable field, so there is nothing to react to here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing inside one lock means a setTitle that arrives during the view update
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // Mask 0x3 covers both bits: after construction the flags are 0x2 and 0x2 & 0x3 = 2, so the
    // text is set even though setTitle was never called; with flags 0 the TextView is left alone.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
    }
  }
}
