/*
 * Reads the telephony network type and operator name, and the type of the active connection, from
 * the platform's system services for each call, with nothing cached.
 */
package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The network facts of an event record. */
public final class NetState {
    public static int getNetworkType(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
    }

    public static String getNetworkOperator(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /** The type of the active connection (ConnectivityManager.TYPE_*), -1 without one. */
    public static int getActiveNetworkType(Context context) {
        // getActiveNetworkInfo gives null when no connection is up, and that case is mapped to -1.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
