package app.data;

import android.content.Context;

/** The app's and the SDK's facts that the records carry. */
public final class AppInfo {
    public static volatile DefaultConfig defaultConfig;

    /** The type of the active connection (0 is a mobile network), -1 without one. */
    public static int getNetworkState(Context context) {
        return NetState.getActiveNetworkType(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Throwable e) {
            Logger.error("ut", "gvc", e);
            return 0;
        }
    }

    /** The SDK's product and version, e.g. "loc 1.0". */
    public static String getSdkName(Context context) {
        return Logger2.getSdkInfo().getProduct() + " " + Constants.version;
    }
}
