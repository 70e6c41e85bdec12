package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_message: a message with cancel and confirm that nothing opens (no
 * variables, no views with ids).
 */
public abstract class DialogMessageBinding extends ViewDataBinding {
    public DialogMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
