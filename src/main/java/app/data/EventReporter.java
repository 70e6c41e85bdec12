package app.data;

import android.content.Context;

/** An event of an SDK (type, class, detail). */
public final class EventReporter {
    public static void report(Context context, SdkInfo sdkInfo, int type, String classname, String detail) {
        ReportUtil.reportEvent(classname, detail);
    }
}
