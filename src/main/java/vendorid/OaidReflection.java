package vendorid;

import java.lang.reflect.Method;

/**
 * The Xiaomi id provider found by reflection: its class, an instance and its getOAID(Context).
 * All stay null where the system has no such class.
 */
public final class OaidReflection {
    public static Class<?> providerClass;
    public static Object provider;
    public static Method getOaidMethod;
}
