/*
 * Declares one method that starts a payment from an activity, given an app id, a float order
 * number, amount, subject, body, callback URL and result callback.
 */
package app.service;

import android.app.Activity;

import com.welsalia.common.PaymentLaunchHelper;

import org.jetbrains.annotations.NotNull;

public interface PaymentLauncher {
    void launchPayment(@NotNull Activity activity, @NotNull String appId, float orderNo,
                       @NotNull String amount, @NotNull String subject, @NotNull String body,
                       @NotNull String callbackUrl, @NotNull PaymentLaunchHelper.Callback callback);
}
