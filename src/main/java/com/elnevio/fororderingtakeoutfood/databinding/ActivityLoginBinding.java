package com.elnevio.fororderingtakeoutfood.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.module.wechatlogin.WeChatLoginActivity;

/**
 * Binding for R.layout.activity_login: the login page, whose one variable is the page itself
 * (back and WeChat login clicks). btnWechat is the WeChat login button.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnWechat;

    @Bindable
    protected WeChatLoginActivity mOnClickListener;

    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnWechat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWechat = btnWechat;
    }

    public abstract void setOnClickListener(@Nullable WeChatLoginActivity onClickListener);

    @Nullable
    public WeChatLoginActivity getOnClickListener() {
        return mOnClickListener;
    }
}
