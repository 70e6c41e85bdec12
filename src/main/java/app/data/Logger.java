/*
 * Writes a warning to logcat under the tag "loc." plus the given tag, with the method name as the
 * message and the throwable's stack; logError is the same call.
 */
package app.data;

import android.content.Context;
import android.util.Log;

/**
 * 错误日志：以 (标签, 方法, 异常) 记到 logcat。Logger2、ErrorLogger、DiagUtils 是同一日志的其他名字。
 */
public class Logger {
    public Context context;

    public Logger(Context context) {
        this.context = context;
    }

    public static void error(String tag, String method, Throwable e) {
        Log.w("loc." + tag, method, e);
    }

    public static void logError(String tag, String method, Throwable e) {
        error(tag, method, e);
    }
}
