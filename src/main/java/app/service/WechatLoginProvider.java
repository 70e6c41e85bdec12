/*
 * Declares one login method in Kotlin suspend form, with a trailing Continuation and a nullable
 * Object return, taking an app id, timeout in seconds, token and callback.
 */
package app.service;

import android.app.Activity;

import com.welsalia.common.WechatLoginHelper;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WechatLoginProvider {
    @Nullable
    Object loginWithWechat(@NotNull Activity activity, @NotNull String wxAppId,
                           float timeoutSeconds, @NotNull String token,
                           @NotNull WechatLoginHelper.Callback callback,
                           @NotNull Continuation continuation);
}
