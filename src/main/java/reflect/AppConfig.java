package reflect;

import java.lang.reflect.Method;

/**
 * Static helpers shared by several packages. The parse helpers return the given default when the
 * text is null or not a number.
 */
public final class AppConfig {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static float parseFloat(float defaultValue, String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float parseFloatOrDefault(float defaultValue, String value) {
        return parseFloat(defaultValue, value);
    }

    /**
     * Reads a system property through the hidden android.os.SystemProperties. def when it is unset
     * or cannot be read.
     */
    public static String getSystemProperty(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
