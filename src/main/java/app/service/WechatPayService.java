/*
 * Declares a payment start from a WxPayBean with a result callback. It also registers a login
 * callback that receives a Boolean, a token and user-info Pair, an Integer and a Throwable.
 */
package app.service;

import com.welsalia.common.WechatPayHelper;
import com.welsalia.common.data.bean.WxPayBean;
import com.welsalia.common.data.bean.WxTokenBean;
import com.welsalia.common.data.bean.WxUserInfoBean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;

/**
 * 微信支付服务
 */
public interface WechatPayService {
    void startWxPay(@NotNull WxPayBean wxPayBean, @NotNull WechatPayHelper.Callback callback);
    void setLoginCallback(@NotNull Function4<? super Boolean, ? super Pair<WxTokenBean, WxUserInfoBean>, ? super Integer, ? super Throwable, Unit> callback);
}
