/*
 * Binds the tip screen: a header bar shows tipTitle, an image view shows the resource from
 * tipImageRes and a text view shows tipText, each a LiveData on the view model. Each LiveData has
 * its own local field and dirty bit, so a change to one refreshes only its own view in
 * executeBindings. A new view model or invalidateAll refreshes all three. The click listener is
 * stored but plays no part in the bindings.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welsalia.view.HeadBar;

public class ActivityTipBindingImpl extends ActivityTipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // controls
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final HeadBar mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ActivityTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields: 0 is tipTitle, 1 is tipImageRes and 2 is tipText,
        // matching the cases of onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HeadBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask used in executeBindings, so it alone forces all three
            // views to refresh.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((com.elnevio.fororderingtakeoutfood.ui.activity.TipActivity) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.elnevio.fororderingtakeoutfood.viewmodel.TipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.elnevio.fororderingtakeoutfood.ui.activity.TipActivity OnClickListener) {
        // No flag is set and no rebind is requested, so changing the listener has no visible
        // effect on this layout.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public void setViewModel(@Nullable com.elnevio.fororderingtakeoutfood.viewmodel.TipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in all three per-view masks, so every LiveData is re-read from the new view
            // model and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTipTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelTipImageRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelTipText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTipTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTipTitle, int fieldId) {
        // As in the other two handlers, only fieldId 0 sets this field's bit: title maps to 0x1,
        // image to 0x2 and text to 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTipImageRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTipImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTipText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTipText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so changes that arrive mid-pass
        // schedule a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipTextGetValue = null;
        java.lang.String viewModelTipTitleGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTipImageResGetValue = 0;
        java.lang.Integer viewModelTipImageResGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTipImageRes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTipText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTipTitle = null;
        com.elnevio.fororderingtakeoutfood.viewmodel.TipViewModel viewModel = mViewModel;

        // 0x37 is the union of the three per-view masks, so this block is skipped when nothing
        // relevant is dirty.
        if ((dirtyFlags & 0x37L) != 0) {


            // Example: tipText changes, onFieldChange(2, ...) sets 0x4, and only the 0x34 branch
            // runs; the title and image are neither read nor set again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::tipTitle
                        viewModelTipTitle = viewModel.tipTitle;
                    }
                    // A null LiveData here removes the old observer for slot 0.
                    updateLiveDataRegistration(0, viewModelTipTitle);


                    if (viewModelTipTitle != null) {
                        // read ViewModel::tipTitle.getValue()
                        viewModelTipTitleGetValue = viewModelTipTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::tipImageRes
                        viewModelTipImageRes = viewModel.tipImageRes;
                    }
                    updateLiveDataRegistration(1, viewModelTipImageRes);


                    // When the LiveData or its value is null, safeUnbox turns the missing Integer
                    // into 0, so loadImageRes receives 0.
                    if (viewModelTipImageRes != null) {
                        // read ViewModel::tipImageRes.getValue()
                        viewModelTipImageResGetValue = viewModelTipImageRes.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel::tipImageRes.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTipImageResGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTipImageResGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::tipText
                        viewModelTipText = viewModel.tipText;
                    }
                    updateLiveDataRegistration(2, viewModelTipText);


                    if (viewModelTipText != null) {
                        // read ViewModel::tipText.getValue()
                        viewModelTipTextGetValue = viewModelTipText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // The head title goes through a custom adapter; with no value it receives null.
            DataBindingAdapterKt.setHeadTitle(this.mboundView1, viewModelTipTitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            DataBindingAdapterKt.loadImageRes(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelTipImageResGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The text is updated only when tipText itself, the view model or the whole binding is
            // dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTipTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipTitle
        flag 1 (0x2L): viewModel.tipImageRes
        flag 2 (0x4L): viewModel.tipText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
