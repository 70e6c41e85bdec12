package app.data;

import android.content.Context;
import android.util.Log;

/** The location SDK's event reports. */
public final class ReportUtil {

    public static void reportEvent(String name, String detail) {
        Log.d("loc.report", name + ": " + detail);
    }

    public static void reportCode(Object context, int code) {
        reportEvent("code", String.valueOf(code));
    }

    /** The time to the first fix of a provider (logType O015). */
    public static void reportUseTime(Context context, String logType, long useTime, boolean inChina) {
        reportEvent(logType, useTime + " ms, in China " + inChina);
    }

    public static void reportTimeCorrection(long fixTime, long systemTime) {
        reportEvent("timeCorrection", fixTime + " -> " + systemTime);
    }
}
