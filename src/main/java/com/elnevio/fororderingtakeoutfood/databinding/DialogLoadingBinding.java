package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_loading: the loading dialog (no variables, no views with ids).
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {
    public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
