package app.util;

import android.util.Log;

/**
 * The payment client's logger (stat queue and pay web window).
 */
public final class LogUtil {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(Throwable th) {
        Log.e("mspl", "", th);
    }

    public static void logException(Exception e) {
        error(e);
    }
}
