package androidx.appcompat.graphics.drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * An R8-outlined map helper that the location SDK calls: a mutable map of two entries.
 */
public final class MapHelper {
    public static Map<String, String> mapOf(String key1, String value1, String key2, String value2) {
        Map<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
