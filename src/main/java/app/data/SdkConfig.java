/*
 * Holds SDK-wide flags in a singleton reached through InstanceHolder. init loads the "a3"
 * preference and the app's targetSdkVersion into ConfigState, and sets up the shared
 * SdkContextHolder and AppInfo defaults. isSdk28Compatible combines these flags with the device
 * API level.
 */
package app.data;

import android.content.Context;
import android.os.Build;

public final class SdkConfig {
    public static final class ConfigState {
        public int targetSdk = 0;
        public boolean enabled = true;
    }

    public volatile ConfigState config = new ConfigState();
    public static final class InstanceHolder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }

    public SdkConfig() {
        new SharedPrefsUtil();
    }

    public final void init(Context ctx) {
        if (config == null) config = new ConfigState();
        config.enabled = SharedPrefsUtil.getBooleanPref(ctx, "a3", true);
        // 缓存targetSdk
        if (config.targetSdk <= 0 && ctx != null) {
            config.targetSdk = ctx.getApplicationContext().getApplicationInfo().targetSdkVersion;
        }
        // Double-checked locking, so only one SdkContextHolder is created when threads race here.
        if( SdkContextHolder.instance == null){
            synchronized (SdkContextHolder.class){
                if( SdkContextHolder.instance == null){
                    SdkContextHolder.instance = new SdkContextHolder(ctx);
                }
            }
        }
        synchronized (SdkContextHolder.instance) {
            try {
                if (AppInfo.defaultConfig == null) {
                    String ver = Constants.version;
                    DefaultConfig cfg = new DefaultConfig();
                    if (AppInfo.defaultConfig == null) AppInfo.defaultConfig = cfg;
                }
            } catch (Throwable e) {
            }
        }

    }

    /**
     * True only on API 28 or later. When the "a3" flag is on, targetSdk must also be at least 28,
     * and an unset target counts as 28. Example: device 29, flag on, target 26 gives false; with
     * the flag off it gives true.
     */
    public final boolean isSdk28Compatible() {
        if (config == null) config = new ConfigState();
        int sdk = Build.VERSION.SDK_INT;
        boolean sysOk = sdk >= 28;
        ConfigState c = config;
        boolean enforce = c.enabled;
        boolean targetOk = true;
        if (enforce) {
            int target = c.targetSdk <= 0 ? 28 : c.targetSdk;
            targetOk = target >= 28;
        }
        return sysOk && targetOk;
    }
}
