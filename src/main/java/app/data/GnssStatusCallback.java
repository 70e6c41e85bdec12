/*
 * As a GnssStatus callback, it recounts the satellites used in the fix on every status update and
 * stores that count in the shared GpsLocation; when the status stops, the count is reset to 0.
 */
package app.data;

import android.location.GnssStatus;

/** Keeps the number of satellites used in the GPS fix in GpsLocation.satelliteState. */
public final class GnssStatusCallback extends GnssStatus.Callback {
    public final GpsLocation gps;

    public GnssStatusCallback(GpsLocation gps) {
        this.gps = gps;
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        int used = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) used++;
        }
        gps.satelliteState = used;
    }

    @Override
    public void onStopped() {
        gps.satelliteState = 0;
    }
}
