package support;

import android.content.Context;

/**
 * Keeps the last network check's result in the "apm_status" preferences.
 */
public final class NetworkStatusReporter {
    public final Context context;

    public NetworkStatusReporter(Context context) {
        this.context = context;
    }

    public void reportStatus(boolean available) {
        context.getSharedPreferences("apm_status", Context.MODE_PRIVATE).edit().putBoolean("network_available", available).apply();
    }
}
