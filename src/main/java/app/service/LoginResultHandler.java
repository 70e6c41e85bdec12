/*
 * Declares two login hooks: one forwards an activity result's request code, result code and
 * optional Intent, and one binds a four-argument callback to the login activity.
 */
package app.service;

import android.content.Intent;

import com.welsalia.common.module.wechatlogin.AhzyLoginActivity;

import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginResultHandler {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    void bindLoginCallback(@NotNull AhzyLoginActivity activity,
                           @NotNull Function4 callback);
}
