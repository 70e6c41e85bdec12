/*
 * Gives the location SDK's shared SdkInfo, built once on first request, and copies a location's
 * fields out of a JSON object. The box test decides whether a point gets the GCJ02 offset.
 * parseLocation fills the basic fields, and applyJson runs it first and then fills the address
 * fields on top.
 */
package app.data;

import org.json.JSONObject;

/**
 * The location SDK's logger and helpers: its SdkInfo, the "inside China" test of the GCJ02
 * offset, and the reading of a location's JSON (the form AmapLocation.toJsonObject writes and
 * the location server answers).
 */
public final class Logger2 extends Logger {
    public static SdkInfo sdkInfo;

    private Logger2() {
        super(null);
    }

    public static void log(String tag, String method, Throwable e) {
        error(tag, method, e);
    }

    /**
     * Synchronized so that two threads cannot both build it; when building throws, the failure is
     * logged, null is returned and the next call tries again.
     */
    public static synchronized SdkInfo getSdkInfo() {
        if (sdkInfo == null) {
            try {
                SdkInfo.Builder builder = new SdkInfo.Builder("loc", Constants.version, "AMAP_Location_SDK_Android " + Constants.version);
                builder.packages = new String[]{"location.client", "app.data"};
                sdkInfo = builder.build();
            } catch (Throwable e) {
                error("ut", "gsi", e);
            }
        }
        return sdkInfo;
    }

    /** The mainland's box, less Taiwan; outside it coordinates stay WGS84. */
    public static boolean needsOffset(double lat, double lon) {
        // For example, lat 39.9 and lon 116.4 fall inside every bound, so the result is true
        // unless inTaiwan matches; a point west of 72.004 always gives false.
        return lon >= 72.004 && lon <= 137.8347 && lat >= 0.8293 && lat <= 55.8271 && !CoordTransform.inTaiwan(lat, lon);
    }

    public static void parseLocation(location.client.AmapLocation loc, JSONObject json) {
        // Each key is read with the location's current value as the fallback, so a key that is
        // missing keeps what the location already had; note the short key names "lon", "lat" and
        // "loctype".
        loc.setProvider(json.optString("provider", loc.getProvider()));
        loc.longitude = json.optDouble("lon", loc.longitude);
        loc.latitude = json.optDouble("lat", loc.latitude);
        loc.setAccuracy((float) json.optDouble("accuracy", loc.getAccuracy()));
        loc.setTime(json.optLong("time", loc.getTime()));
        loc.locationType = json.optInt("loctype", loc.locationType);
        loc.errorCode = json.optInt("errorCode", loc.errorCode);
        loc.errorInfo = json.optString("errorInfo", loc.errorInfo);
        loc.coordType = json.optString("coordType", loc.coordType);
        loc.address = json.optString("address", loc.address);
    }

    public static void applyJson(AmapLocation loc, JSONObject json) {
        // The base fields come first; the address fields below use "citycode", not "cityCode", as
        // their key.
        parseLocation(loc, json);
        loc.city = json.optString("city", loc.city);
        loc.district = json.optString("district", loc.district);
        loc.cityCode = json.optString("citycode", loc.cityCode);
        loc.country = json.optString("country", loc.country);
        loc.province = json.optString("province", loc.province);
    }
}
