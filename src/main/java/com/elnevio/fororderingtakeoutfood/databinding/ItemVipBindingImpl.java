/*
 * Binds one GoodInfoWrap to a row made of a root LinearLayout and four TextViews: the name, the
 * original price, a price line, and a fourth view whose text color follows the wrap's select flag,
 * as the root background does. Setting the view model or toggling its select ObservableBoolean
 * only sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views they cover. Bit 0x1 marks a select change,
 * 0x2 a new view model and 0x4 a full invalidation.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemVipBindingImpl extends ItemVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the five tagged views in slots 0 to 4,
        // which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: slot 0 watches the view model's select ObservableBoolean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once each view is held in a field, the tag that mapBindings matched on is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // invalidateAll schedules the first full bind, so a row shows its data without any setter
        // being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: every earlier bit is replaced by 0x4, which
                // falls inside both masks tested in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that the setters and executeBindings use, so this
        // sees the value the last locked writer left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id leaves all state untouched and yields
        // false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed for
            // this id.
            setViewModel((com.welsalia.common.data.bean.GoodInfoWrap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welsalia.common.data.bean.GoodInfoWrap ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x2 is added; the views are not touched until executeBindings runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules the pass rather than running it, so several setters called in a
        // row can share one executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the select ObservableBoolean registered in executeBindings; no other id
        // is watched, so other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelect(androidx.databinding.ObservableBoolean ViewModelSelect, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableBoolean reports when it is set. Only
        // then is bit 0x1 raised and true returned, which tells the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that fires during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGoodInfoOriginalPriceToString = null;
        java.lang.String viewModelGoodInfoGetName = null;
        java.lang.String priceText = null;
        android.graphics.drawable.Drawable viewModelSelectDrawable = null;
        int viewModelSelectColor = 0;
        com.welsalia.common.data.bean.GoodInfoWrap viewModel = mViewModel;

        // 0x7 matches any bit, so a select toggle on its own still refreshes the background and
        // the text color.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableBoolean viewModelSelect = null;
            boolean viewModelSelectGet = false;

            // 0x6 leaves out the select bit, so toggling select does not change the three texts.
            // For example, flags 0x1 skip this block, while flags 0x2 or 0x4 run it.
            if ((dirtyFlags & 0x6L) != 0) {
                com.welsalia.common.data.bean.GoodInfo viewModelGoodInfo = null;
                java.lang.Double viewModelGoodInfoOriginalPrice = null;
                double viewModelGoodInfoRealPrice = 0.0;

                // Each read is guarded against null: with no view model or no GoodInfo, the name
                // and original price stay null and the real price stays 0.0.
                if (viewModel != null) {
                    // read viewModel.getGoodInfo()
                    viewModelGoodInfo = viewModel.getGoodInfo();
                }
                if (viewModelGoodInfo != null) {
                    viewModelGoodInfoOriginalPrice = viewModelGoodInfo.getOriginalPrice();
                    viewModelGoodInfoGetName = viewModelGoodInfo.getName();
                    viewModelGoodInfoRealPrice = viewModelGoodInfo.getRealPrice();
                }
                // A null original price produces null text rather than the string "null".
                viewModelGoodInfoOriginalPriceToString = viewModelGoodInfoOriginalPrice != null ? viewModelGoodInfoOriginalPrice.toString() : null;
                // The double is appended with Java's default formatting. For example, realPrice
                // 12.5 gives "单价：12.5元", and a missing GoodInfo gives "单价：0.0元".
                priceText = androidx.concurrent.futures.ConcatHelper.concat("单价：" + viewModelGoodInfoRealPrice, "元");
            }

            if (viewModel != null) {
                // read viewModel.getSelect()
                viewModelSelect = viewModel.getSelect();
            }
            // Registering slot 0 again on each pass moves the listener to the current view model's
            // observable, or drops it when select is null, so later toggles reach onFieldChange.
            updateRegistration(0, viewModelSelect);
            if (viewModelSelect != null) {
                // read viewModel.getSelect().get()
                viewModelSelectGet = viewModelSelect.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSelectGet) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // viewModelSelectGet chooses one of two color resources; a missing view model or a
            // missing select counts as false.
            viewModelSelectColor = ViewDataBinding.getColorFromResource(this.mboundView4, viewModelSelectGet ? 2131099763 : 2131099752);
            // The background drawable follows the same flag and is resolved through
            // AppCompatResources against the root view's context.
            viewModelSelectDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView0.getContext(), viewModelSelectGet ? 2131231176 : 2131231177);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The background and the text color are written whenever any bit is set, so they match
            // the latest select value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelSelectDrawable);
            this.mboundView4.setTextColor(viewModelSelectColor);
        }
        // The texts are written only for a new view model or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGoodInfoGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGoodInfoOriginalPriceToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, priceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
