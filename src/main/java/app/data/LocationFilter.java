/*
 * Screens a stream of location fixes and tags fixes with a status mode. filter compares each valid
 * fix with the last accepted one and holds back jumps larger than the two fixes' accuracy and
 * speed allow. applyFilter sets a status on fixes. reset clears the tracking state between
 * sessions.
 */
package app.data;

import android.os.SystemClock;

import location.client.AmapLocation;

public final class LocationFilter {
    public AmapLocation lastFix;
    public long firstTime;
    public long firstLocationTime;
    public boolean gpsOnly;
    public int mode;
    public long lastFixTime;
    public AmapLocation lastLocation;
    public long lastLocationTime;

    public LocationFilter() {
        lastFix = null;
        firstTime = 0;
        firstLocationTime = 0;
        gpsOnly = true;
        mode = 0;
        lastFixTime = 0;
        lastLocation = null;
        lastLocationTime = 0;
    }

    public final AmapLocation filter(AmapLocation newLocation) {
        boolean valid = LocUtils.isValid(newLocation);
        if (!valid) {
            return newLocation;
        }
        // The gap is measured before lastLocationTime is refreshed, so it measures the time since
        // the previous call.
        boolean timedOut = SystemClock.elapsedRealtime() - lastLocationTime > 5000L;
        lastLocationTime = SystemClock.elapsedRealtime();
        // When more than 5 s have passed since the previous call, the new fix is returned as is,
        // and lastLocation is not replaced.
        if (!timedOut) {
            if (lastLocation == null) {
                lastLocation = newLocation;
                return newLocation;
            } else {
                // The jump check only applies when the previous fix has locationType 1 or the
                // "gps" provider. Otherwise the new fix is accepted as is.
                if (1 != lastLocation.locationType && !"gps".equalsIgnoreCase(lastLocation.getProvider())) {
                    lastLocation = newLocation;
                    return newLocation;
                } else if (lastLocation.latitude == newLocation.latitude && lastLocation.longitude == newLocation.longitude) {
                    lastLocation = newLocation;
                    return newLocation;
                } else {
                    long diffTime = Math.abs(newLocation.getTime() - lastLocation.getTime());
                    // Fixes whose own timestamps are more than 30 s apart are accepted without a
                    // distance check.
                    if (30000L < diffTime) {
                        lastLocation = newLocation;
                        return newLocation;
                    }

                    // This is the average of the two speeds times the gap in seconds. For example,
                    // speeds 10 and 20 over 4000 ms give 30 * 4000 / 2000 = 60.
                    float supposedDistance = (lastLocation.speed + newLocation.speed) * diffTime / 2000.0f;
                    float realDistance = LocUtils.distance(newLocation, lastLocation);
                    // For example, accuracies 10 and 20 with a supposed distance of 60 give (10 +
                    // 20) * 2 + 60 + 3000 = 3120.
                    float thresholdDistance = (newLocation.getAccuracy() + lastLocation.getAccuracy()) * 2.0F + supposedDistance + 3000.0F;
                    if (realDistance > thresholdDistance) {
                        // The rejected fix is dropped: the previous fix is returned again, and
                        // lastLocation stays as it was.
                        return lastLocation;
                    }

                    lastLocation = newLocation;
                    return newLocation;
                }
            }
        }

        return newLocation;
    }

    public final void applyFilter(AmapLocation locationRecord) {
        if (LocUtils.isValidFix(locationRecord)) {
            int filterMode;
            // When gpsOnly is set and the fix time is far from the clock, only locationType 5 or 6
            // gets status 4. Other types return without any status being set.
            if (gpsOnly && com.loc.OooOOO0_2.isFarFromClock(locationRecord.getTime())) {
                boolean gps = locationRecord.locationType == 5 || locationRecord.locationType == 6;
                if (gps) {
                    filterMode = 4;
                } else {
                    return;
                }
            } else {
                filterMode = mode;
            }

            locationRecord.setStatus(filterMode);
        }

    }

    /**
     * gpsOnly, mode and lastFixTime keep their values across a reset.
     */
    public final void reset() {
        lastFix = null;
        firstTime = 0;
        firstLocationTime = 0;
        lastLocation = null;
        lastLocationTime = 0;
    }
}
