/*
 * Concrete binding for the login layout. The constructor maps three views, hands btnWechat to the
 * base class, builds two click callbacks with ids 1 and 2, and calls invalidateAll. That marks
 * flag 0x2, so the next executeBindings attaches the callbacks through throttleClick: callback 1
 * goes on the back text and callback 2 on btnWechat. Both callbacks reach
 * _internalCallbackOnClick, which picks the action by sourceId from the page held in
 * mOnClickListener at click time.
 */
package com.elnevio.fororderingtakeoutfood.databinding;

import com.elnevio.fororderingtakeoutfood.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.OnClickListener;

/**
 * Binds the login page: binding 1 (back) finishes the page, binding 2 (btnWechat) starts the
 * WeChat login.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // controls
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Built with id 2; _internalCallbackOnClick sends every id other than 1 to loginWechat().
     */
    private final View.OnClickListener mCallback2;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the back text, 2 the WeChat button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class stores slot 2 as btnWechat, so its tag is cleared through that field.
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.btnWechat.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, the flag that executeBindings checks before wiring both clicks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than onClickListener returns false and is ignored.
        if (BR.onClickListener == variableId) {
            setOnClickListener((com.welsalia.common.module.wechatlogin.WeChatLoginActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnClickListener(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginActivity OnClickListener) {
        // No rebind is requested, since the callbacks look up this field only when clicked.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read the page when clicked, so they are set once, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            BaseBingAdapterKt.throttleClick(this.mboundView1, mCallback1, null);
            BaseBingAdapterKt.throttleClick(this.btnWechat, mCallback2, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.welsalia.common.module.wechatlogin.WeChatLoginActivity onClickListener = mOnClickListener;
        // Without a page, a click on either view does nothing.
        if (onClickListener == null) {
            return;
        }
        // Example: a tap on the back text arrives with sourceId 1 and finishes the page, while a
        // tap on btnWechat arrives with 2 and calls loginWechat().
        if (sourceId == 1) {
            onClickListener.finish();
        } else {
            onClickListener.loginWechat();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
