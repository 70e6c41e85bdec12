package app.data;

import android.content.Context;

/** An event of an SDK (type, class, detail): AnrReporter.reportEvent stores it for the stat upload. */
public final class EventReporter {
    public static void report(Context context, SdkInfo sdkInfo, int type, String classname, String detail) {
        AnrReporter.reportEvent(context, sdkInfo, type, classname, detail);
    }
}
