package app.data;

import android.content.Context;

/** The SDK's context holder, made once by SdkConfig.init; its lock guards AppInfo.defaultConfig. */
public final class SdkContextHolder {
    public static volatile SdkContextHolder instance;
    public final Context context;

    public SdkContextHolder(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
