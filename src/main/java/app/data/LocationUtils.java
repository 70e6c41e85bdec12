package app.data;

import java.util.ArrayList;

import location.client.AmapLocation;

/** LocUtils under the names the GPS manager uses, and its mock check. */
public final class LocationUtils extends LocUtils {

    public static float distanceBetween(AmapLocation a, AmapLocation b) {
        return distance(a, b);
    }

    public static ArrayList<String> tokenize(String key) {
        return splitKey(key);
    }

    public static boolean isSimilar(String a, String b) {
        return matchKeys(a, b);
    }

    /** True for a fix that the platform marks as coming from a mock provider. */
    public static boolean isGpsFix(AmapLocation loc, int satelliteState) {
        return loc.mock || loc.isMock();
    }
}
