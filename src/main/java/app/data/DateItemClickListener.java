package app.data;

import android.content.Context;

/** The SDK's context holder, made once by SdkConfig.init; its lock guards AppInfo.defaultConfig. */
public final class DateItemClickListener {
    public static volatile DateItemClickListener instance;
    public final Context context;

    public DateItemClickListener(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
