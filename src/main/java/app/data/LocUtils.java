package app.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import location.client.AmapLocation;

/**
 * Location helpers: the validity of a fix, distances, the keys of a fix's cell and wifi
 * surroundings ("a,b,c": one part per cell or access point), and device state.
 */
public final class LocUtils {

    /** A fix without error whose coordinates are in range and not both 0. */
    public static boolean isValid(AmapLocation loc) {
        return loc != null && loc.errorCode == 0 && isValidCoordinate(loc.latitude, loc.longitude);
    }

    public static boolean isValidLocation(AmapLocation loc) {
        return isValid(loc);
    }

    public static boolean isUsable(AmapLocation loc) {
        return isValid(loc);
    }

    public static boolean isValidFix(AmapLocation loc) {
        return isValid(loc);
    }

    static boolean isValidCoordinate(double lat, double lon) {
        return !(lat == 0.0 && lon == 0.0) && Math.abs(lat) <= 90.0 && Math.abs(lon) <= 180.0;
    }

    public static float distance(AmapLocation a, AmapLocation b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }

    public static float calcDistance(AmapLocation a, AmapLocation b) {
        return distance(a, b);
    }

    /** True for a fix that the platform marks as coming from a mock provider. */
    public static boolean isGpsFix(AmapLocation loc, int satelliteState) {
        return loc.mock || loc.isMock();
    }

    public static ArrayList<String> splitKey(String key) {
        ArrayList<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            for (String part : key.split(",")) {
                if (!part.isEmpty()) parts.add(part);
            }
        }
        return parts;
    }

    /** Two surroundings match when at least half of the smaller one is in the other. */
    public static boolean matchKeys(String a, String b) {
        ArrayList<String> partsA = splitKey(a);
        ArrayList<String> partsB = splitKey(b);
        if (partsA.isEmpty() || partsB.isEmpty()) return false;
        int common = 0;
        for (String part : partsA) {
            if (partsB.contains(part)) common++;
        }
        return common * 2 >= Math.min(partsA.size(), partsB.size());
    }

    public static boolean isSameKey(String a, String b) {
        return matchKeys(a, b);
    }

    /** {mcc, mnc} of the registered network, "0" for an unknown part. */
    public static String[] getMccMnc(TelephonyManager tm) {
        String operator = tm == null ? null : tm.getNetworkOperator();
        if (operator == null || operator.length() < 5 || !TextUtils.isDigitsOnly(operator)) {
            return new String[]{"0", "0"};
        }
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static Object getSystemService(Context context, String name) {
        try {
            return context.getApplicationContext().getSystemService(name);
        } catch (Throwable e) {
            Logger.error("ut", "gss", e);
            return null;
        }
    }

    /** No cells can be read while the airplane mode is on. */
    public static boolean isCgiBlocked(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** The permission is checked under the name it is given (the encoded names stay encoded). */
    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(StringCodec.text(permission)) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getNetworkType(NetworkInfo info) {
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) getSystemService(context, Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }

    public static boolean isValidBssid(String bssid) {
        return !TextUtils.isEmpty(bssid) && bssid.matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")
                && !Arrays.asList("00:00:00:00:00:00", "02:00:00:00:00:00", "ff:ff:ff:ff:ff:ff").contains(bssid.toLowerCase());
    }
}
