package app.storage;

import android.content.Context;

/**
 * String values in SharedPreferences; a null file name means the "alipay_sdk_prefs" file.
 */
public final class PrefStore {
    public static String get(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file == null ? "alipay_sdk_prefs" : file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void put(Context context, String file, String key, String value) {
        context.getSharedPreferences(file == null ? "alipay_sdk_prefs" : file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
