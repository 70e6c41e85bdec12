package app.data;

import android.util.Log;

import location.client.AmapLocation;

/** Diagnostics of the provider managers (the logger under another name). */
public final class DiagUtils extends Logger {
    private DiagUtils() {
        super(null);
    }

    public static boolean isInChina(double lat, double lon) {
        return Logger2.needsOffset(lat, lon);
    }

    /** A fix near the stored geo location: logs how far apart they are. */
    public static void logFixes(AmapLocation fix, AmapLocation geo) {
        Log.d("loc.diag", "fix to geo " + LocUtils.distance(fix, geo) + " m");
    }

    public static void logComparison(AmapLocation fix, AmapLocation geo) {
        logFixes(fix, geo);
    }
}
