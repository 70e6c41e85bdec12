/*
 * Requests updates from the platform "network" location provider, turns each platform Location
 * into an AmapLocation, and posts the results to a Handler. startLocating registers a
 * NetworkListener and schedules a delayed error message 17, which handleLocation cancels when a
 * fix arrives; reset unregisters the listener and clears per-run state. Each fix is validated,
 * optionally converted to GCJ02, smoothed by LocationFilter from the fourth valid fix, and posted
 * as a coordinate bundle (message 14) and then as a full location (message 15), throttled by the
 * option's interval. filterLocation lets a caller swap a new fix for a recent cached one. The
 * provider check, the xtra time and lastGeoLocation are static, so all instances share them.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClientOption;

import java.util.ArrayList;
import java.util.List;

import location.client.AmapLocation;
import location.client.GeoPoint;

public final class NetworkLocation {

    /**
     * Subtracted from option.interval in sendLocation, so a fix arriving up to 200 ms early still
     * passes the throttle.
     */
    private static final long MIN_UPDATE_INTERNAL_GPS = 200;
    /**
     * Lock shared by all instances; handleLocation holds it while copying each valid fix.
     */
    public static final Object staticLock = new Object();

    /**
     * Wall-clock ms of the last forced xtra injection, loaded from and saved to the "pref"
     * preferences under "lagt".
     */
    public static long lastXtraTime = 0;
    /**
     * Cached results of hasNetworkProvider; once providerChecked is true, the provider list is not
     * queried again in this process.
     */
    public static boolean hasNetworkProvider = false;
    public static boolean providerChecked = false;

    /**
     * elapsedRealtime of the last location posted by sendLocation; sendLocationBundle's throttle
     * reads it too.
     */
    public long lastUpdateTime = 0L;
    public long startTime;
    /**
     * elapsedRealtime of the last valid fix; filterLocation measures the cached fix's age from it,
     * so zeroing it makes that fix count as stale.
     */
    public long lastFixTime;
    /**
     * Makes the first-fix time report happen at most once per instance; reset does not clear it.
     */
    public boolean gpsUseTimeReported;
    public NetworkListener locationListener = null;
    /**
     * Valid fixes since the last reset; the filter only runs once this has reached 3, so the
     * fourth valid fix is the first one filtered.
     */
    public int fixCount;

    /**
     * Guards reads and writes of the static lastGeoLocation.
     */
    public final Object geoLock;

    /**
     * Thresholds compared with LocUtils.distance results and overwritten by
     * restoreLastGeoLocation: below maxGeoDistance a comparison is logged, and above
     * minGeoDistance a bundle is posted.
     */
    public int maxGeoDistance = 240;
    public int minGeoDistance = 80;

    public final Context context;
    public final Handler handler;
    public final LocationManager locationManager;
    public AMapLocationClientOption option;

    public LocationFilter locationFilter;

    /**
     * lastLocation holds a clone of the last valid fix; lastTimeDelta (whole seconds) and
     * lastDistance describe the step between the last two valid fixes and feed filterLocation's
     * speed estimate.
     */
    public final Object lastLocationLock = new Object();
    public AmapLocation lastLocation = null;
    public long lastTimeDelta = 0;
    public float lastDistance = 0;

    /**
     * Set only by restoreLastGeoLocation, and only when the restored fix has a non-empty
     * cachedKey.
     */
    public static volatile AmapLocation lastGeoLocation = null;

    /**
     * State used by filterLocation; every valid fix in handleLocation clears all three.
     */
    public String cachedKey = null;
    public int goodFixCount = 0;
    public boolean geoFilterEnabled = false;

    /**
     * Forwards platform callbacks to owner. reset sets owner to null so that late callbacks do
     * nothing, and each callback swallows any Throwable so none reaches the looper.
     */
    public static final class NetworkListener implements LocationListener {

        public NetworkLocation owner;

        @Override
        public final void onProviderDisabled(String provider) {
            try {
                final NetworkLocation g = owner;
                if (g != null) {
                    // Only the "network" provider matters; zeroing lastFixTime makes elapsed in
                    // filterLocation exceed 30000, so the cached fix is no longer reused.
                    if ("network".equalsIgnoreCase(provider)) {
                        g.lastFixTime = 0L;
                    }
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
            try {
                final NetworkLocation g = owner;
                if (g != null) {
                    // Status 0 is LocationProvider.OUT_OF_SERVICE and has the same effect as
                    // disabling the provider.
                    if (status == 0) {
                        g.lastFixTime = 0L;
                    }
                }
            } catch (Throwable e) {
            }
        }

        public NetworkListener(NetworkLocation gps) {
            owner = gps;
        }

        @Override
        public final void onLocationChanged(Location location) {
            try {
                new StringBuilder("tid=").append(Thread.currentThread().getId());
                final NetworkLocation g = owner;
                if (g != null) {
                    // Runs on the looper passed to requestLocationUpdates in startLocating.
                    handleLocation(g, location);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }
    }

    public static void handleLocation(NetworkLocation g, Location gpsLocation) {
        if (g.handler != null) {
            // Message 17 is cancelled before any check, so even a null or invalid fix stops the
            // pending timeout error.
            g.handler.removeMessages(17);
        }
        if (gpsLocation == null) {
            return;
        }
        try {
            AmapLocation gpsLoc = new AmapLocation(gpsLocation);
            if (!LocUtils.isValid(gpsLoc)) {
                return;
            }
            // Every fix is relabelled as "network" with source 12, whatever the platform set.
            gpsLoc.setProvider("network");
            gpsLoc.source = 12;
            if (!g.gpsUseTimeReported) {
                if (LocUtils.isValid(gpsLoc)) {
                    // Time from startLocating to the first valid fix.
                    long gpsTime = SystemClock.elapsedRealtime() - g.startTime;
                    boolean isInChina = DiagUtils.isInChina(gpsLoc.latitude, gpsLoc.longitude);
                    if (g.context != null) {
                        try {
                            if (com.loc.OooOOO0_2.reportFirstFixTime) {
                                ReportUtil.reportUseTime(g.context, "O015", gpsTime, isInChina);
                            }
                        } catch (Throwable e) {
                            DiagUtils.logError("ReportUtil", "reportGPSLocUseTime", e);
                        }
                    }
                }
                // Set even when the report is skipped or fails, so the report is attempted only
                // once.
                g.gpsUseTimeReported = true;
            }
            // Conversion comes before filtering, so the filter, lastLocation and all messages see
            // the converted coordinates.
            g.applyCoordinateType(gpsLoc);
            if (LocUtils.isValid(gpsLoc) && g.fixCount>=3) {
                // Negative or Float.MAX_VALUE accuracy and speed are zeroed before the fix enters
                // the filter.
                if(gpsLoc.getAccuracy()<0||gpsLoc.getAccuracy()==Float.MAX_VALUE) {
                    gpsLoc.setAccuracy((float) 0);
                }
                if(gpsLoc.speed<0||gpsLoc.speed==Float.MAX_VALUE){
                    gpsLoc.setSpeed((float) 0);
                }
                // The filter may return a different object, so validity is checked again below.
                gpsLoc = g.locationFilter.filter(gpsLoc);
            }
            if (LocUtils.isValid(gpsLoc)) {
                g.lastFixTime = SystemClock.elapsedRealtime();
                synchronized (staticLock) {
                    long now = SystemClock.elapsedRealtime();
                    gpsLoc.clone();
                }
                ++g.fixCount;
            }

            // The coordinate bundle is posted before the full location that sendLocation posts at
            // the end.
            g.sendLocationBundle(gpsLoc);
            synchronized (g.geoLock) {
                AmapLocation lastGeo = lastGeoLocation;
                // Runs only when option.logGeoDistance is set; it logs pairs closer than
                // maxGeoDistance.
                if (lastGeo != null && g.option.logGeoDistance) {
                    final float distance = LocUtils.distance(gpsLoc, lastGeo);
                    if (distance < g.maxGeoDistance) {
                        DiagUtils.logComparison(gpsLoc, lastGeo);
                    }
                }
            }

            try {
                if (LocUtils.isValid(gpsLoc)) {
                    if (g.lastLocation != null) {
                        // Uses the raw platform time, divided in integer ms, so 4500 ms gives 4.
                        g.lastTimeDelta = (gpsLocation.getTime() - g.lastLocation.getTime()) / 1000;
                        g.lastDistance = LocUtils.distance(g.lastLocation, gpsLoc);
                    }
                    synchronized (g.lastLocationLock) {
                        // Stored as a clone because gpsLoc itself is posted to the handler
                        // afterwards.
                        g.lastLocation = gpsLoc.clone();
                    }
                    // A new valid fix restarts filterLocation's key matching from scratch.
                    g.cachedKey = null;
                    g.geoFilterEnabled = false;
                    g.goodFixCount = 0;
                }
            } catch (Throwable e) {
                DiagUtils.logError("NetworkLocation", "onLocationChangedLast", e);
            }

            // Called whether or not the filtered fix is still valid.
            g.sendLocation(gpsLoc);
        } catch (Throwable e) {
            DiagUtils.logError("NetworkLocation", "onLocationChanged", e);
        }
    }

    public final void sendLocation(AmapLocation gpsLoc) {
        // Fixes with locationType 15 are dropped unless the mode is Battery_Saving.
        if(gpsLoc.locationType == 15){
            if(!AMapLocationClientOption.AMapLocationMode.Battery_Saving.equals(option.locationMode)){
                return;
            }
        }
        // In this mode the platform already throttles by interval and deviceModeDistanceFilter (see startLocating),
        // so every fix is forwarded.
        if (option.locationMode.equals(AMapLocationClientOption.AMapLocationMode.Battery_Saving) && option.deviceModeDistanceFilter>0) {
            if(handler!=null){
                // Message 15 carries the AmapLocation as obj.
                Message message = android.os.Message.obtain();
                message.obj = gpsLoc;
                message.what = 15;
                handler.sendMessage(message);
            }
            return;
        }
        final long now = SystemClock.elapsedRealtime();
        // Example: with interval = 2000, a fix is sent once at least 1800 ms have passed since the
        // last one sent.
        if ((now - lastUpdateTime) >= (option.interval - MIN_UPDATE_INTERNAL_GPS)) {
            lastUpdateTime = now;
            if(handler!=null){
                Message message = android.os.Message.obtain();
                message.obj = gpsLoc;
                message.what = 15;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Returns a copy of the last valid fix instead of the new one while that fix is still recent.
     */
    public final AmapLocation filterLocation(AmapLocation location, String cachedKey) {

        // Read once into a local, so clearing the field during the call does not affect it.
        final AmapLocation lastLocation = this.lastLocation;
        if (lastLocation == null) {
            return location;
        }

        // A mocked cached fix is never reused unless mocks are allowed.
        if (!option.mockEnable && lastLocation.mock) {
            return location;
        }

        if (!LocUtils.isValid(lastLocation)) {
            return location;
        }

        float speed = lastLocation.speed;
        // The speed is derived only when lastTimeDelta is 1 to 7 s. Example: lastDistance 20,
        // lastTimeDelta 4 gives speed 5, which is not above 5.
        if (speed == 0 && this.lastTimeDelta > 0 && this.lastTimeDelta < 8) {
            if (this.lastDistance > 0) {
                speed = this.lastDistance / this.lastTimeDelta;
            }
        }

        // Threshold in ms: an incoming fix with accuracy under 200 gives 10000 if fast or 15000 if
        // slow; a less accurate fix gives 20000 or 30000; a missing or invalid fix gives 30000.
        long threshold;
        if (location != null && LocUtils.isValid(location)) {
            if (location.getAccuracy() < 200.0f) {
                this.goodFixCount++;
                // Two accurate fixes seen while no key is stored turn on key matching.
                if (this.cachedKey == null && this.goodFixCount >= 2) {
                    this.geoFilterEnabled = true;
                }
                if (speed > 5.0f) {
                    threshold = 10000;
                } else {
                    threshold = 15000;
                }
            } else {
                // An inaccurate fix while a key is stored turns matching off and restarts the
                // count.
                if (!TextUtils.isEmpty(this.cachedKey)) {
                    geoFilterEnabled = false;
                    goodFixCount = 0;
                }
                if (speed > 5.0f) {
                    threshold = 20000;
                } else {
                    threshold = 30000;
                }
            }
        } else {
            threshold = 30000;
        }

        // Example: an accurate fix at speed 3 with elapsed 12000 has threshold 15000, so it falls
        // through and returns a clone with fixType 2. With elapsed 31000 the new fix is returned
        // and the state is kept.
        final long elapsed = SystemClock.elapsedRealtime() - lastFixTime;
        if (elapsed > 30000) {
            return location;
        }

        // Between the threshold and 30000 ms, the cached fix survives only if both keys split into
        // at least 8 parts and match; otherwise all cached state is cleared.
        if (elapsed >= threshold) {
            if (geoFilterEnabled) {
                boolean matched = false;
                try {
                    final String incomingKey = cachedKey;
                    final ArrayList<String> incomingParts = LocUtils.splitKey(incomingKey);
                    final ArrayList<String> cachedParts = LocUtils.splitKey(this.cachedKey);
                    if (incomingParts.size() >= 8 && cachedParts.size() >= 8) {
                        matched = LocUtils.matchKeys(this.cachedKey, incomingKey);
                    }
                } catch (Throwable e) {
                }
                if (matched) {
                    AmapLocation filtered = lastLocation.clone();
                    filtered.fixType = 3;
                    return filtered;
                }
            }
            this.cachedKey = null;
            this.goodFixCount = 0;
            synchronized (lastLocationLock) {
                this.lastLocation = null;
            }
            this.lastTimeDelta = 0;
            this.lastDistance = 0;
            return location;
        }

        // The caller's key is stored only once, after two accurate fixes.
        if (this.cachedKey == null && this.goodFixCount >= 2) {
            this.cachedKey = cachedKey;
        }
        AmapLocation filtered = lastLocation.clone();
        filtered.fixType = 2;
        return filtered;
    }

    /**
     * Clears per-run state but keeps option, gpsUseTimeReported, goodFixCount, geoFilterEnabled
     * and the static fields.
     */
    public final void reset() {
        if (locationManager == null) {
            return;
        }
        try {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                // Callbacks already queued for the old listener then find no owner and do nothing.
                locationListener.owner = null;
                locationListener = null;
            }
        } catch (Throwable t) {
        }
        try {
            if (handler != null) {
                handler.removeMessages(17);
            }
        } catch (Throwable t) {
        }
        startTime = 0L;
        lastUpdateTime = 0L;
        lastFixTime = 0L;
        fixCount = 0;
        locationFilter.reset();
        lastLocation = null;
        lastTimeDelta = 0;
        lastDistance = 0;
        cachedKey = null;
    }

    /**
     * Posts an error location only in Battery_Saving mode; in other modes nothing is sent.
     */
    public final void sendErrorDelayed(int msgType, int errorCode, long delay, String errorInfo) {
        if (handler != null) {
            try {
                if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                    final Message message = Message.obtain();
                    AmapLocation errorLocation = new AmapLocation("");
                    errorLocation.setProvider("network");
                    errorLocation.setErrorCode(errorCode);
                    errorLocation.errorInfo = errorInfo;
                    errorLocation.source = 12;
                    message.obj = errorLocation;
                    message.what = msgType;
                    handler.sendMessageDelayed(message, delay);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * getInt yields 0 for a missing key, and the two distances are set even when the fix is then
     * rejected; a missing "loc" throws and is logged.
     */
    public final void restoreLastGeoLocation(Bundle qbundle) {
        if (qbundle == null) {
            return;
        }
        try {
            // The class loader must be set before getParcelable, or AmapLocation cannot be
            // unmarshalled.
            qbundle.setClassLoader(AmapLocation.class.getClassLoader());
            maxGeoDistance = qbundle.getInt("I_MAX_GEO_DIS");
            minGeoDistance = qbundle.getInt("I_MIN_GEO_DIS");
            final AmapLocation parcelable = (AmapLocation) qbundle.getParcelable("loc");
            if (TextUtils.isEmpty(parcelable.cachedKey)) {
                return;
            }

            synchronized (geoLock) {
                lastGeoLocation = parcelable;
            }
        } catch (Throwable e) {
            DiagUtils.logError("NetworkLocation", "setLastGeoLocation", e);
        }
    }

    /**
     * A null option is replaced by defaults before anything else reads it.
     */
    public final void startLocating(AMapLocationClientOption option) {
        final Context context = this.context;
        this.option = option;
        if (this.option == null) {
            this.option = new AMapLocationClientOption();
        }

        try {
            // Falls back to the current static value when the preference is missing or reading
            // fails.
            lastXtraTime = SharedPrefsUtil.getLongPref(context, "pref", "lagt", lastXtraTime);
        } catch (Throwable t) {
        }
        if (locationManager == null) {
            return;
        }
        try {
            // Callbacks arrive on the calling thread's looper, or on the main looper when the
            // thread has none.
            Looper myLooper = Looper.myLooper();
            if (myLooper == null) {
                myLooper = context.getMainLooper();
            }
            startTime = SystemClock.elapsedRealtime();
            if (hasNetworkProvider(locationManager)) {
                // 强制GPS芯片获取xtra星历
                try {
                    // The injection is rate-limited by the persisted time, so the limit holds
                    // across restarts, and it runs only if the permission check passes.
                    if (System.currentTimeMillis() - lastXtraTime >= 259200000
                    ) {
                        if (LocUtils.hasPermission(context,
                                "WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19MT0NBVElPTl9FWFRSQV9DT01NQU5EUw==")) {
                            locationManager.sendExtraCommand("gps", "force_xtra_injection", null);
                            lastXtraTime = System.currentTimeMillis();
                            SharedPreferences.Editor editor = SharedPrefsUtil.getEditor(context, "pref");
                            SharedPrefsUtil.putLongPref(editor, "lagt", lastXtraTime);
                            SharedPrefsUtil.applyEditor(editor);
                        } else {
                            DiagUtils.logError("OPENSDK_GL", "rlu_n_alec", new Exception("n_alec"));
                        }
                    }
                } catch (Throwable e) {
                    e.getMessage();
                }

                // An existing listener is reused across repeated calls.
                if (locationListener == null) {
                    locationListener = new NetworkListener(this);
                }
                float batteryDistance = 0;
                // The default is a 900 ms interval and 0 distance. Battery_Saving with deviceModeDistanceFilter > 0
                // uses the option's interval and distance instead.
                long interval = 900;
                if (this.option.locationMode.equals(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
                        && this.option.deviceModeDistanceFilter > 0) {
                    interval = this.option.interval;
                    batteryDistance = this.option.deviceModeDistanceFilter;
                }
                locationManager.requestLocationUpdates("network", interval, batteryDistance,
                        locationListener, myLooper);
                // This fires after httpTimeOut ms unless handleLocation removes message 17 first.
                sendErrorDelayed(17, 13, this.option.httpTimeOut, "no network location#1301");
            } else {
                // Without a network provider the error is posted at once.
                sendErrorDelayed(17, 13, 0, "no network provider#1402");
            }
        } catch (SecurityException e) {
            // A SecurityException is posted as message 15 with error code 12 and the exception
            // text.
            ReportUtil.reportCode(null, 2121);
            sendErrorDelayed(15, 12, 0, e.getMessage() + "#1201");
        } catch (Throwable e) {
            e.getMessage();
            DiagUtils.logError("NetworkLocation", "requestLocationUpdates part2", e);
        }
    }

    /**
     * Skips when interval is above 8000 and at most interval - 8000 ms have passed. Example:
     * interval 10000 and 1500 ms since the last update gives 1500 <= 2000, so it skips. Once a geo
     * location is stored, the bundle is posted only when the fix lies farther than minGeoDistance
     * from it.
     */
    public final void sendLocationBundle(AmapLocation gpsLoc) {
        if (!LocUtils.isValid(gpsLoc)) {
            return;
        }

        if(handler == null){
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long interval =this.option.interval;
        if(interval > 8000 &&  now - lastUpdateTime <= interval - 8000){
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putDouble("lat", gpsLoc.latitude);
        bundle.putDouble("lon", gpsLoc.longitude);
        bundle.putFloat("radius", gpsLoc.getAccuracy());
        bundle.putLong("time", gpsLoc.getTime());
        final Message message = android.os.Message.obtain();
        message.setData(bundle);
        message.what = 14;

        synchronized (this.geoLock) {
            if (lastGeoLocation == null) {
                this.handler.sendMessage(message);
                return;
            }

            final float geoDistance = LocUtils.distance(gpsLoc, lastGeoLocation);
            // Written as a negation, so a NaN distance also suppresses the message.
            if (!(geoDistance > minGeoDistance)) {
                return;
            }

            this.handler.sendMessage(message);
        }
    }

    /**
     * Changes gpsLoc in place and always sets coordType and offsetApplied.
     */
    public final void applyCoordinateType(AmapLocation gpsLoc){
        try{
            // GCJ02 is applied only inside China with offset set. Any failure labels the fix
            // WGS84.
            if (DiagUtils.isInChina(gpsLoc.latitude, gpsLoc.longitude) && option.offset) {
                GeoPoint wgsPoint = new GeoPoint(gpsLoc.latitude,gpsLoc.longitude);
                GeoPoint gcjPoint = CoordTransform.correctLocation(context, wgsPoint);
                gpsLoc.latitude = gcjPoint.latitude;
                gpsLoc.longitude = gcjPoint.longitude;
                // option.offset is true here, so this records that the offset was applied.
                gpsLoc.offsetApplied = option.offset;
                gpsLoc.coordType = "GCJ02";
            }else{
                gpsLoc.offsetApplied = false;
                gpsLoc.coordType = "WGS84";
            }
        }catch(Throwable e){
            gpsLoc.offsetApplied = false;
            gpsLoc.coordType = "WGS84";
        }
    }

    /**
     * handler is the callback itself. If getSystemService throws, locationManager stays null and
     * startLocating and reset return early.
     */
    public NetworkLocation(final Context context,
                           final LocationService.LocationCallback locationCallback) {
        option = null;

        lastFixTime = 0L;
        fixCount = 0;

        geoLock = new Object();

        startTime = 0L;

        gpsUseTimeReported = false;
        this.context = context;
        handler = locationCallback;

        LocationManager manager = null;
        try {
            manager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        } catch (Throwable e) {
            DiagUtils.logError("NetworkLocation", "<init>", e);
        }
        locationManager = manager;
        locationFilter = new LocationFilter();
    }

    /**
     * Returns false for a null or empty provider list; after an exception it returns the cached
     * value, which is false if no check has succeeded.
     */
    public static boolean hasNetworkProvider(LocationManager locationManager) {
        try {
            if (providerChecked) {
                return hasNetworkProvider;
            }
            List<String> providers = locationManager.getAllProviders();
            boolean hasNetwork;
            if (providers != null && providers.size() > 0) {
                hasNetwork = providers.contains("network");
            } else {
                hasNetwork = false;
            }
            hasNetworkProvider = hasNetwork;
            providerChecked = true;
            return hasNetworkProvider;
        } catch (Throwable e) {
            new StringBuilder("NetworkLocation | hasProvider error: ").append(e.getMessage());
            return hasNetworkProvider;
        }
    }
}
