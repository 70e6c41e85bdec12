/*
 * Turns raw GPS fixes from the Android LocationManager into AmapLocation objects and posts them to
 * a Handler as Messages. startGpsUpdates registers a GpsListener and a GnssStatusCallback and
 * schedules a timeout message. Each fix then flows through handleLocation: mock checks, coordinate
 * conversion, filtering, recording in lastLocation and lastLocationTime, then sendLocationMessage
 * and dispatchLocation. pickLocation lets a caller choose between a supplied location, a
 * navigation fix read by reflection, and the cached lastLocation, depending on age, speed and
 * accuracy. startGpsUpdates must run before the other methods that read clientOption, and
 * stopGpsUpdates unregisters everything and clears per-session state; stateLock guards
 * lastGeoLocation and listLock guards lastLocation writes.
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

import org.json.JSONObject;

public final class GpsLocation {
    /**
     * Most recent accepted fix, stored as a clone at the end of handleLocation; pickLocation reads
     * it, may rewrite it in place or null it, and stopGpsUpdates clears it.
     */
    public AmapLocation lastLocation = null;
    /**
     * Receives every message this class sends: what 2 carries a fix or error location, what 5
     * carries a lat/lon bundle, and what 8 is the no-fix timeout that each incoming fix cancels.
     */
    public final Handler handler;
    public GpsListener gpsListener = null;
    /**
     * elapsedRealtime when updates were last requested; handleLocation subtracts it to get the
     * time to the first fix.
     */
    public long lastGpsTime = 0L;
    public LocationManager locationManager;
    public AMapLocationClientOption clientOption;
    /**
     * elapsedRealtime of the last valid fix, or 0 when none; with 0, isRecentFix is false and
     * pickLocation measures the cache age from boot.
     */
    public long lastLocationTime = 0L;
    /**
     * Set after the first valid fix has been reported; stopGpsUpdates does not clear it, so the
     * report happens at most once per instance.
     */
    public boolean gpsTimeReported = false;
    public final Context context;
    /**
     * Counts valid fixes since the last start; the accuracy and speed clean-up and the
     * LocationFilter only run once three have been counted.
     */
    public int fixCount = 0;
    public LocationFilter locationFilter = null;
    /**
     * Upper bound on the distance between a fix and lastGeoLocation for DiagUtils.logFixes to be
     * called; restoreLastGeoLocation overwrites it.
     */
    public int maxGeoDistance = 240;
    /**
     * A fix must be farther than this from lastGeoLocation before sendLocationMessage posts a what
     * 5 message; restoreLastGeoLocation overwrites it.
     */
    public int minGeoDistance = 80;
    public long lastLocationTimeDelta = 0L;
    public float lastSpeed = 0.0F;
    public GnssStatusCallback gnssCallback;
    /**
     * Read as a satellite count for the mock check and the reliability value; the listener resets
     * it to 0 when the provider goes out of service or is disabled.
     */
    public int satelliteState = 0;
    public AMapLocationClientOption.GeoLanguage geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT;

    /**
     * Static, so it is shared by every instance in the process.
     */
    public static final Object sensorLock = new Object();
    /**
     * Cached result of hasGpsProvider, valid only once gpsProviderChecked is true.
     */
    public static boolean hasGpsProvider;
    public static boolean gpsProviderChecked;
    /**
     * Wall-clock ms of the last forced XTRA injection, persisted under the "lagt" key so the
     * three-day spacing survives restarts.
     */
    public static long lastXtraInjectTime;

    /**
     * Last location that carried an address, set by restoreLastGeoLocation and read under
     * stateLock for geo requests and logging.
     */
    public static volatile AmapLocation lastGeoLocation;
    public final Object stateLock = new Object();
    public final Object listLock = new Object();

    /**
     * elapsedRealtime of the last throttled dispatch; dispatchLocation advances it and
     * stopGpsUpdates clears it.
     */
    public long lastSendTime = 0L;
    /**
     * Number of consecutive flagged fixes dropped while mock locations are disabled.
     */
    public int mockCount = 0;

    /**
     * Forwards platform callbacks to its owner; stopGpsUpdates sets owner to null so callbacks
     * still queued after removal are ignored.
     */
    public static final class GpsListener implements LocationListener {
        public GpsLocation owner;

        public GpsListener(GpsLocation owner) {
            this.owner = owner;
        }

        @Override
        public final void onLocationChanged(Location location) {
            // Exceptions are swallowed so a failure in processing never propagates into the
            // platform callback.
            try {
                new StringBuilder("tid=").append(Thread.currentThread().getId());
                GpsLocation gps = this.owner;
                if (gps != null) {
                    GpsLocation.handleLocation(gps, location);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
            try {
                GpsLocation gps = this.owner;
                if (gps != null) {
                    // Status 0 is LocationProvider.OUT_OF_SERVICE; zeroing lastLocationTime makes
                    // the cached fix count as expired in pickLocation and isRecentFix.
                    if (status == 0) {
                        gps.lastLocationTime = 0L;
                        gps.satelliteState = 0;
                    }
                }
            } catch (Throwable e) {}
        }

        @Override
        public final void onProviderEnabled(String provider) {}

        @Override
        public final void onProviderDisabled(String provider) {
            try {
                GpsLocation gps = this.owner;
                if (gps != null) {
                    // Only the gps provider matters here; disabling any other provider leaves the
                    // state untouched.
                    if ("gps".equalsIgnoreCase(provider)) {
                        gps.lastLocationTime = 0L;
                        gps.satelliteState = 0;
                    }
                }
            } catch (Throwable e) {}
        }
    }

    /**
     * handler must be a Handler subclass, since it is stored as the Handler all messages go to.
     */
    public GpsLocation(Context ctx, LocationService.LocationCallback handler) {
        this.context = ctx;
        this.handler = handler;
        try {
            // If getSystemService throws, locationManager stays null and startGpsUpdates and
            // stopGpsUpdates do nothing.
            this.locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        } catch (Throwable e) {
            DiagUtils.logError("GpsLocation", "<init>", e);
        }
        this.locationFilter = new LocationFilter();
    }

    /**
     * Returns newLocation, a fresh navigation fix with fixType 2, or a clone of lastLocation with
     * fixType 2 or 3. Which one depends on the cache age against a window of 10 to 30 s that is
     * chosen from speed and the new fix's accuracy. For example, speed 6 and accuracy 50 give a 10
     * s window: a 4 s old cache is returned as a clone, while a 12 s old one is cleared and
     * newLocation is returned.
     */
    public final AmapLocation pickLocation(AmapLocation newLocation, String newSource) {
        AmapLocation last = this.lastLocation;
        if (last == null) return newLocation;
        // A cached mock fix is never reused while mock locations are disabled.
        if (!this.clientOption.mockEnable && last.mock) return newLocation;
        if (!LocUtils.isValid(last)) return newLocation;

        AmapLocation nativeNavLocation = null;
        try {
            // The navigation source is consulted only when the readNaviFix flag is set and the
            // cache is valid.
            if (LocUtils.isValid(this.lastLocation) && com.loc.OooOOO0_2.readNaviFix) {
                boolean naviStarted;
                try {
                    // A failed reflective call is treated as navigation not started.
                    naviStarted = (Boolean) ReflectionUtils.Invoker.invokeStatic(
                            StringCodec.text("KY29tLmFtYXAuYXBpLm5hdmkuQU1hcE5hdmk="),
                            StringCodec.text("UaXNOYXZpU3RhcnRlZA=="), null, null);
                } catch (Throwable e) {
                    naviStarted = false;
                }

                if (naviStarted) {
                    String naviLocationStr = (String) ReflectionUtils.Invoker.invokeStatic(
                            StringCodec.text("KY29tLmFtYXAuYXBpLm5hdmkuQU1hcE5hdmk="),
                            StringCodec.text("UZ2V0TmF2aUxvY2F0aW9u"), null, null);

                    // A null or malformed string throws here and reaches the outer catch, which
                    // discards the navigation fix.
                    JSONObject json = new JSONObject(naviLocationStr);
                    // A missing time gives 0, so the age check below rejects the fix.
                    long correctTime = json.optLong("time");

                    if (!this.naviLocUsed) {
                        this.naviLocUsed = true;
                        ReportUtil.reportEvent("useNaviLoc", "use NaviLoc");
                    }

                    long now = System.currentTimeMillis();
                    // Only navigation fixes at most 5.5 s old are used.
                    if (now - correctTime <= 5500) {
                        double lat = json.optDouble("lat", 0.0);
                        double lng = json.optDouble("lng", 0.0);
                        String accuracyStr = json.optString("accuracy", "0");
                        float accuracy;
                        try {
                            accuracy = Float.parseFloat(accuracyStr);
                        } catch (NumberFormatException e) {
                            accuracy = 0.0f;
                        }
                        double alt = json.optDouble("altitude", 0.0);
                        String bearingStr = json.optString("bearing", "0");
                        float bearing;
                        try {
                            bearing = Float.parseFloat(bearingStr);
                        } catch (NumberFormatException e) {
                            bearing = 0.0f;
                        }
                        String speedStr = json.optString("speed", "0");
                        float speed;
                        try {
                            speed = Float.parseFloat(speedStr);
                        } catch (NumberFormatException e) {
                            speed = 0.0f;
                        }
                        // km/h to m/s
                        speed = speed * 10.0f / 36.0f;

                        // Built as locationType 9 in GCJ02 coordinates.
                        AmapLocation naviLocation = new AmapLocation("lbs");
                        naviLocation.locationType = 9;
                        naviLocation.latitude = lat;
                        naviLocation.longitude = lng;
                        naviLocation.setAccuracy(accuracy);
                        naviLocation.setAltitude(alt);
                        naviLocation.setBearing(bearing);
                        naviLocation.setSpeed(speed);
                        naviLocation.setTime(correctTime);
                        naviLocation.coordType = "GCJ02";

                        float dist = LocUtils.distance(naviLocation, this.lastLocation);
                        // A navigation fix within 300 of the cache also overwrites the cached
                        // position, accuracy, bearing, speed and time in place, keeping its
                        // altitude. Farther fixes are ignored and the normal age logic below runs.
                        if (dist <= 300.0f) {
                            synchronized (this.listLock) {
                                this.lastLocation.longitude = lng;
                                this.lastLocation.latitude = lat;
                                this.lastLocation.setAccuracy(accuracy);
                                this.lastLocation.setBearing(bearing);
                                this.lastLocation.setSpeed(speed);
                                this.lastLocation.setTime(correctTime);
                                this.lastLocation.coordType = "GCJ02";
                            }
                            nativeNavLocation = naviLocation;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            nativeNavLocation = null;
        }

        if (nativeNavLocation != null && LocUtils.isValid(nativeNavLocation)) {
            nativeNavLocation.fixType = 2;
            return nativeNavLocation;
        }

        // The cached speed picks the shorter window once it exceeds 5.
        float speed = this.lastLocation.speed;
        long maxAgeMs = 30000L;
        // when the last fix reports zero speed, speed is derived from the previous pair of fixes.
        // This applies only when their time delta is strictly between 0 and 8 s. For example,
        // lastSpeed 12 and delta 4 give 3.
        if (speed == 0.0f && this.lastLocationTimeDelta > 0 && this.lastLocationTimeDelta < 8 && this.lastSpeed > 0.0f) {
            speed = this.lastSpeed / (int) this.lastLocationTimeDelta;
        }
        // A null or invalid newLocation leaves the window at 30000, so the cache is served until
        // it is 30 s old.
        if (newLocation != null && LocUtils.isValid(newLocation)) {
            float accuracy = newLocation.getAccuracy();
            if (accuracy < 200.0f) {
                // Every accurate new fix while the cache is alive raises the suspicion count; two
                // of them with no remembered source mark the stream as suspected mock.
                this.suspectCount++;
                if (this.lastNaviSource == null && this.suspectCount >= 2) {
                    this.suspectMock = true;
                }
                if (speed > 5.0f) {
                    maxAgeMs = 10000L;
                } else {
                    maxAgeMs = 15000L;
                }
            } else {
                // An inaccurate fix while a source key is remembered clears the suspicion.
                if (!TextUtils.isEmpty(this.lastNaviSource)) {
                    this.suspectMock = false;
                    this.suspectCount = 0;
                }
                if (speed > 5.0f) {
                    maxAgeMs = 20000L;
                } else {
                    maxAgeMs = 30000L;
                }
            }
        }

        // With lastLocationTime 0 this is the whole uptime, so once the device has been up for 30
        // s an empty cache always yields newLocation.
        long timePassed = SystemClock.elapsedRealtime() - this.lastLocationTime;
        if (timePassed > 30000) {
            return newLocation;
        } else if (timePassed >= maxAgeMs) {
            if (this.suspectMock) {
                boolean sameSource = false;
                try {
                    ArrayList<String> lastTokens = LocUtils.splitKey(newSource);
                    ArrayList<String> naviTokens = LocUtils.splitKey(this.lastNaviSource);
                    if (lastTokens.size() >= 8 && naviTokens.size() >= 8) {
                        sameSource = LocUtils.matchKeys(this.lastNaviSource, newSource);
                    }
                } catch (Throwable e) {
                    sameSource = false;
                }
                if (sameSource) {
                    AmapLocation locationClone = this.lastLocation.clone();
                    locationClone.fixType = 3;
                    return locationClone;
                }
            }

            // Otherwise the cache and all suspicion and speed state are dropped, so the next call
            // returns newLocation at once.
            this.lastNaviSource = null;
            this.suspectCount = 0;
            synchronized (this.listLock) {
                this.lastLocation = null;
            }
            this.lastLocationTimeDelta = 0;
            this.lastSpeed = 0.0f;
            return newLocation;
        } else {
            // The source is remembered only the first time the suspicion count reaches 2, for
            // matching in the expired branch.
            if (this.lastNaviSource == null && this.suspectCount >= 2) {
                this.lastNaviSource = newSource;
            }
            AmapLocation locationClone = this.lastLocation.clone();
            locationClone.fixType = 2;
            return locationClone;
        }
    }

    /**
     * True when the last valid fix arrived within 2.8 s.
     */
    public final boolean isRecentFix() {
        return SystemClock.elapsedRealtime() - this.lastLocationTime <= 2800;
    }

    /**
     * Builds an error location (provider gps, locationType 1) and posts it after delay ms. This
     * happens only in Device_Sensors mode; in other modes nothing is sent. It needs clientOption
     * to be set, otherwise the exception is swallowed.
     */
    public final void sendDelayedMessage(int msgType, int errorCode, long delay, String errorInfo) {
        Handler handler = this.handler;
        if (handler != null) {
            try {
                if (this.clientOption.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                    Message msg = Message.obtain();
                    AmapLocation loc = new AmapLocation("");
                    loc.setProvider("gps");
                    loc.setErrorCode(errorCode);
                    loc.errorInfo = errorInfo;
                    loc.locationType = 1;
                    msg.obj = loc;
                    msg.what = msgType;
                    handler.sendMessageDelayed(msg, delay);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Expects keys I_MAX_GEO_DIS, I_MIN_GEO_DIS and loc; missing ints read as 0. A location
     * without an address is ignored. A missing parcelable throws inside the try and is only
     * logged, after the two distances have already been changed.
     */
    public final void restoreLastGeoLocation(Bundle bundle) {
        if (bundle != null) {
            try {
                // The class loader must be set before getParcelable can unparcel AmapLocation.
                bundle.setClassLoader(AmapLocation.class.getClassLoader());
                this.maxGeoDistance = bundle.getInt("I_MAX_GEO_DIS");
                this.minGeoDistance = bundle.getInt("I_MIN_GEO_DIS");
                AmapLocation location = (AmapLocation) bundle.getParcelable("loc");
                if (!TextUtils.isEmpty(location.address)) {
                    synchronized (this.stateLock) {
                        lastGeoLocation = location;
                    }
                }
            } catch (Throwable e) {
                DiagUtils.logError("GpsLocation", "setLastGeoLocation", e);
            }
        }
    }

    /**
     * A null option is replaced by defaults so later reads of clientOption do not fail.
     */
    public final void startGpsUpdates(AMapLocationClientOption clientOption) {
        Context context = this.context;
        this.clientOption = clientOption;
        if (clientOption == null) {
            this.clientOption = new AMapLocationClientOption();
        }

        try {
            lastXtraInjectTime = SharedPrefsUtil.getLongPref(context, "pref", "lagt",
                    lastXtraInjectTime);
        } catch (Throwable e) {
        }
        if (this.locationManager != null) {
            try {
                // Updates are delivered on the caller's looper, or on the main looper for threads
                // without one.
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    looper = context.getMainLooper();
                }
                // Set before the request so the first-fix time includes the whole startup.
                this.lastGpsTime = SystemClock.elapsedRealtime();
                if (hasGpsProvider(this.locationManager)) {
                    try {
                        // 259200000 ms is 72 hours, so the XTRA injection is forced at most once
                        // every three days across restarts.
                        if (System.currentTimeMillis() - lastXtraInjectTime >= 259200000L) {
                            if (LocUtils.hasPermission(context,
                                    "WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19MT0NBVElPTl9FWFRSQV9DT01NQU5EUw==")) {
                                this.locationManager.sendExtraCommand("gps", "force_xtra_injection",
                                        null);
                                lastXtraInjectTime = System.currentTimeMillis();
                                SharedPreferences.Editor editor = SharedPrefsUtil.getEditor(context,
                                        "pref");
                                SharedPrefsUtil.putLongPref(editor, "lagt", lastXtraInjectTime);
                                SharedPrefsUtil.applyEditor(editor);
                            } else {
                                DiagUtils.logError("OPENSDK_GL", "rlu_n_alec", new Exception(
                                        "n_alec"));
                            }
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                    }

                    // An existing listener is reused, so a repeated start does not create a second
                    // one.
                    if (gpsListener == null) {
                        gpsListener = new GpsListener(this);
                    }

                    // defaults are 900 ms and no minimum distance. Option values are used only in
                    // Device_Sensors mode with a positive deviceModeDistanceFilter.
                    long minTime = 900;
                    float minDistance = 0.0f;
                    if (this.clientOption.locationMode.equals(
                            AMapLocationClientOption.AMapLocationMode.Device_Sensors)) {
                        if (this.clientOption.deviceModeDistanceFilter > 0.0f) {
                            minTime = this.clientOption.interval;
                            minDistance = this.clientOption.deviceModeDistanceFilter;
                        }
                    }

                    this.locationManager.requestLocationUpdates("gps", minTime, minDistance,
                            gpsListener, looper);
                    this.gnssCallback = new GnssStatusCallback(this);
                    this.locationManager.registerGnssStatusCallback(this.gnssCallback);
                    // this timeout (what 8, code 14) fires after httpTimeOut ms unless a fix arrives
                    // first. Without a provider it is sent at once.
                    sendDelayedMessage(8, 14, this.clientOption.httpTimeOut, "no enough satellites#1401");
                } else {
                    sendDelayedMessage(8, 14, 0, "no gps provider#1402");
                }
            } catch (SecurityException se) {
                ReportUtil.reportCode(null, 2121);
                sendDelayedMessage(2, 12, 0, se.getMessage() + "#1201");
            } catch (Throwable t) {
                t.getMessage();
                DiagUtils.logError("GpsLocation", "requestLocationUpdates part2", t);
            }
        }
    }

    /**
     * Unregisters the listener and the GNSS callback, cancels a pending timeout and resets the
     * session state so the next start measures and filters afresh. gpsTimeReported,
     * lastGeoLocation and clientOption are kept. Nothing is reset when locationManager is null.
     */
    public final void stopGpsUpdates() {
        LocationManager locationManager = this.locationManager;
        if (locationManager != null) {
            try {
                if (this.gpsListener != null) {
                    locationManager.removeUpdates(this.gpsListener);
                    // Detaching the owner makes callbacks already queued on the looper return
                    // without effect.
                    this.gpsListener.owner = null;
                    this.gpsListener = null;
                }
            } catch (Throwable e) {
            }
            try {
                if (this.gnssCallback != null) {
                    locationManager.unregisterGnssStatusCallback(this.gnssCallback);
                }
            } catch (Throwable e) {
            }
            try {
                if (this.handler != null) {
                    this.handler.removeMessages(8);
                }
            } catch (Throwable e) {
            }
            this.satelliteState = 0;
            this.lastGpsTime = 0;
            this.lastSendTime = 0;
            this.lastLocationTime = 0;
            this.fixCount = 0;
            this.mockCount = 0;
            // The filter is reset together with fixCount, so filtering resumes only after three
            // new valid fixes.
            this.locationFilter.reset();
            this.lastLocation = null;
            this.lastLocationTimeDelta = 0;
            this.lastSpeed = 0.0f;
            this.lastNaviSource = null;
            this.naviLocUsed = false;
        }
    }

    /**
     * Source key remembered by pickLocation once mock suspicion is confirmed; every valid GPS fix
     * clears it.
     */
    public String lastNaviSource = null;
    /**
     * Set by pickLocation after two accurate fixes while the cache was alive; cleared by a real
     * GPS fix or an inaccurate one.
     */
    public boolean suspectMock = false;
    public int suspectCount = 0;
    /**
     * Makes the useNaviLoc event report once per session; stopGpsUpdates clears it.
     */
    public boolean naviLocUsed = false;

    /**
     * when the interval exceeds 8000, this sends only if more than interval minus 8000 ms
     * have passed since lastSendTime. For example, 20000 needs over 12000. lastSendTime is
     * advanced only by dispatchLocation.
     */
    public final void sendLocationMessage(AmapLocation location) {
        // Posts what 5 with lat, lon, radius and time in a Bundle. It is sent when no geo location
        // is known or the fix is more than minGeoDistance from it. For example, with
        // minGeoDistance 80 a fix 50 away is not sent.
        if (LocUtils.isValid(location)) {
            if (this.handler != null) {
                long timestamp = SystemClock.elapsedRealtime();
                if (this.clientOption.interval <= 8000 ||
                        (timestamp - lastSendTime) > (this.clientOption.interval - 8000)) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", location.latitude);
                    bundle.putDouble("lon", location.longitude);
                    bundle.putFloat("radius", location.getAccuracy());
                    bundle.putLong("time", location.getTime());
                    Message msg = Message.obtain();
                    msg.setData(bundle);
                    msg.what = 5;

                    synchronized (this.stateLock) {
                        if (lastGeoLocation == null) {
                            this.handler.sendMessage(msg);
                        } else if (LocUtils.distance(location,
                                lastGeoLocation) > this.minGeoDistance) {
                            this.handler.sendMessage(msg);
                        }

                        return;
                    }
                }
            }
        }
    }

    public final void dispatchLocation(AmapLocation location) {
        // Mock-blocked fixes (error 15) are forwarded only in Device_Sensors mode; in other modes
        // they are dropped here.
        if (location.errorCode != 15 || AMapLocationClientOption.AMapLocationMode.Device_Sensors
                .equals(this.clientOption.locationMode)) {
            Message msg;
            if (this.clientOption.locationMode.equals(
                    AMapLocationClientOption.AMapLocationMode.Device_Sensors)) {
                // with a positive deviceModeDistanceFilter in Device_Sensors mode, every fix is sent without
                // throttling.
                if (this.clientOption.deviceModeDistanceFilter > 0.0f) {
                    if (this.handler != null) {
                        msg = Message.obtain();
                        msg.obj = location;
                        msg.what = 2;
                        this.handler.sendMessage(msg);
                    }
                    return;
                }
            }

            // otherwise fixes are spaced at least interval minus 200 ms apart. For example, 2000
            // gives 1800, so a fix arriving slightly early still passes.
            if (SystemClock.elapsedRealtime() - this.lastSendTime >=
                    this.clientOption.interval - 200) {
                // The send time is recorded even when handler is null, so throttling continues.
                this.lastSendTime = SystemClock.elapsedRealtime();
                if (this.handler != null) {
                    msg = Message.obtain();
                    msg.obj = location;
                    msg.what = 2;
                    this.handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * GCJ02 applies only inside China with offset set. On any failure the fix is labelled WGS84
     * with its coordinates untouched.
     */
    public final void convertCoordinates(AmapLocation loc) {
        try {
            if (DiagUtils.isInChina(loc.latitude, loc.longitude)
                    && this.clientOption.offset) {
                GeoPoint converted = CoordTransform.correctLocation(this.context,
                        new GeoPoint(loc.latitude, loc.longitude));
                loc.latitude = converted.latitude;
                loc.longitude = converted.longitude;
                loc.offsetApplied = this.clientOption.offset;
                loc.coordType = "GCJ02";
            } else {
                loc.offsetApplied = false;
                loc.coordType = "WGS84";
            }
        } catch (Throwable ignored) {
            loc.offsetApplied = false;
            loc.coordType = "WGS84";
        }
    }

    /**
     * Static so GpsListener can call it with its owner. It turns one platform Location into a
     * processed AmapLocation and, unless it is dropped as a mock, dispatches it.
     */
    public static void handleLocation(GpsLocation gps, Location lbsLocation) {
        {
            if (gps.handler != null) {
                // Any callback, even one with a null or invalid location, cancels the pending
                // no-fix timeout.
                gps.handler.removeMessages(8);
            }

            if (lbsLocation != null) {
                try {
                    // Only fixes that LocUtils.isValid accepts are processed; others are ignored
                    // after the timeout is cancelled.
                    AmapLocation lbsAMapLocation = new AmapLocation(lbsLocation);
                    if (LocUtils.isValid(lbsAMapLocation)) {
                        AmapLocation loc = lbsAMapLocation;
                        loc.setProvider("gps");
                        loc.locationType = 1;

                        // The time to the first valid fix is reported once per instance, and only
                        // when the reportFirstFixTime flag is set.
                        if (!gps.gpsTimeReported && LocUtils.isValid(lbsAMapLocation)) {
                            Context context = gps.context;
                            long useTime = SystemClock.elapsedRealtime() - gps.lastGpsTime;
                            boolean inChina = DiagUtils.isInChina(loc.latitude, loc.longitude);
                            if (context != null) {
                                try {
                                    if (com.loc.OooOOO0_2.reportFirstFixTime) {
                                        ReportUtil.reportUseTime(context, "O015", useTime, inChina);
                                    }
                                } catch (Throwable e) {
                                    DiagUtils.logError("ReportUtil", "reportGPSLocUseTime", e);
                                }
                            }
                            gps.gpsTimeReported = true;
                        }

                        // a blocked mock fix skips straight to dispatch
                        process: {
                            // when LocUtils.isGpsFix holds for this fix and satelliteState,
                            // the fix is flagged mock with fixType 4. Unless mockEnable is set,
                            // flagged fixes one to four are dropped silently (mockCount goes 0 to
                            // 4). From the fifth on, the fix is zeroed and sent with error 15. Any
                            // unflagged fix resets mockCount to 0.
                            if (LocUtils.isGpsFix(loc, gps.satelliteState)) {
                                // mockEnable lets flagged fixes pass through the normal processing
                                // below, still marked mock.
                                loc.mock = true;
                                loc.fixType = 4;
                                if (!gps.clientOption.mockEnable) {
                                    if (gps.mockCount > 3) {
                                        ReportUtil.reportCode(null, 2152);
                                        loc.setErrorCode(15);
                                        loc.errorInfo = "GpsLocation has been mocked!#1501";
                                        loc.latitude = 0.0d;
                                        loc.longitude = 0.0d;
                                        loc.setAltitude(0.0d);
                                        loc.setSpeed(0.0f);
                                        loc.setAccuracy(0.0f);
                                        loc.setBearing(0.0f);
                                        loc.setExtras(null);
                                        break process;
                                    }
                                    gps.mockCount++;
                                    return;
                                }
                            } else {
                                gps.mockCount = 0;
                            }

                            // Conversion runs before time correction and filtering, so the filter
                            // and the cache see converted coordinates.
                            loc.satellites = gps.satelliteState;
                            gps.convertCoordinates(loc);
                            try {
                                // Four or more satellites give reliability 1, zero gives -1, and
                                // one to three give 0.
                                if (gps.satelliteState >= 4) {
                                    loc.reliability = 1;
                                } else if (gps.satelliteState == 0) {
                                    loc.reliability = -1;
                                } else {
                                    loc.reliability = 0;
                                }
                            } catch (Throwable ignored) {
                            }

                            // The fix time is corrected only when correctGpsTime is set and
                            // gpsTimeMaxDiff is positive; a changed time is reported with the
                            // original and system times.
                            if (LocUtils.isValid(loc) && com.loc.OooOOO0_2.correctGpsTime
                                    && com.loc.OooOOO0_2.gpsTimeMaxDiff > 0) {
                                long originalTime = loc.getTime();
                                long systemTime = System.currentTimeMillis();
                                long correctedTime = LocationCodec.TimeCorrector.correct(com.loc.OooOOO0_2.gpsTimeMaxDiff,
                                        originalTime, systemTime);
                                if (correctedTime != originalTime) {
                                    loc.setTime(correctedTime);
                                    ReportUtil.reportTimeCorrection(originalTime, systemTime);
                                }
                            }

                            if (LocUtils.isValid(loc)) {
                                // From the fourth valid fix on, negative or Float.MAX_VALUE
                                // accuracy and speed become 0 before the filter sees them.
                                if (gps.fixCount >= 3) {
                                    float accuracy = loc.getAccuracy();
                                    if (accuracy < 0.0F ||
                                            Float.MAX_VALUE == accuracy) {
                                        loc.setAccuracy(0.0F);
                                    }

                                    float speed = loc.speed;
                                    if (speed < 0.0F || Float.MAX_VALUE == speed) {
                                        loc.setSpeed(0.0F);
                                    }

                                    // The filter may return another object or an invalid one, so
                                    // validity is checked again below.
                                    loc = gps.locationFilter.filter(loc);
                                }
                            }

                            if (LocUtils.isValid(loc)) {
                                // Only valid fixes refresh lastLocationTime and count toward
                                // fixCount.
                                gps.lastLocationTime = SystemClock.elapsedRealtime();
                                synchronized (sensorLock) {
                                    SystemClock.elapsedRealtime();
                                    loc.clone();
                                }
                                gps.fixCount++;
                            }

                            // Throttled and filtered by distance to lastGeoLocation inside
                            // sendLocationMessage.
                            gps.sendLocationMessage(loc);

                            synchronized (gps.stateLock) {
                                // Logging runs only when logGeoDistance is set and the fix is
                                // within maxGeoDistance of the geo location.
                                if (lastGeoLocation != null && gps.clientOption.logGeoDistance) {
                                    float dist = LocUtils.distance(loc, lastGeoLocation);
                                    if (dist < gps.maxGeoDistance) {
                                        DiagUtils.logFixes(loc, lastGeoLocation);
                                    }
                                }
                            }

                            try {
                                if (LocUtils.isValid(loc)) {
                                    // The first fix after a reset has nothing to compare with, so
                                    // it leaves lastLocationTimeDelta and lastSpeed at 0.
                                    if (gps.lastLocation != null) {
                                        // the delta is in seconds between the raw fix and the
                                        // stored one. lastSpeed is their distance, not divided by
                                        // time.
                                        gps.lastLocationTimeDelta =
                                                (lbsLocation.getTime() - gps.lastLocation.getTime()) / 1000;
                                        gps.lastSpeed = LocUtils.distance(gps.lastLocation, loc);
                                    }

                                    synchronized (gps.listLock) {
                                        // Written under listLock, the same lock pickLocation uses
                                        // when it rewrites or clears the cache.
                                        gps.lastLocation = loc.clone();
                                    }

                                    // A real GPS fix clears all mock suspicion held by
                                    // pickLocation.
                                    gps.lastNaviSource = null;
                                    gps.suspectMock = false;
                                    gps.suspectCount = 0;
                                }
                            } catch (Throwable e) {
                                DiagUtils.logError("GpsLocation", "onLocationChangedLast", e);
                            }
                        }

                        // Reached both for processed fixes and for the zeroed error 15 fix that
                        // breaks out of process.
                        gps.dispatchLocation(loc);
                    }
                } catch (Throwable e) {
                    DiagUtils.logError("GpsLocation", "onLocationChanged", e);
                }
            }
        }
    }

    /**
     * Queries the providers once and caches the answer. If getAllProviders throws,
     * gpsProviderChecked stays false, so the next call tries again, and the previous cached value
     * (initially false) is returned.
     */
    public static boolean hasGpsProvider(LocationManager locationManager) {
        try {
            if (gpsProviderChecked) {
                return hasGpsProvider;
            }

            List<String> lProvider = locationManager.getAllProviders();
            if ((lProvider != null) && (lProvider.size() > 0)) {
                hasGpsProvider = lProvider.contains("gps");
            } else {
                hasGpsProvider = false;
            }

            gpsProviderChecked = true;
            return hasGpsProvider;
        } catch (Throwable e) {
            new StringBuilder("GpsLocation | hasProvider error: ").append(e.getMessage());
        }

        return hasGpsProvider;
    }
}
