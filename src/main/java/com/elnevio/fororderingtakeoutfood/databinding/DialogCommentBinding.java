package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_comment: the request for a rating in the app market, which nothing
 * opens (no variables, no views with ids).
 */
public abstract class DialogCommentBinding extends ViewDataBinding {
    public DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
