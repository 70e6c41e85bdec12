package app.stat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects a session's stat items; keyOf gives them as the record payload that is queued and sent.
 */
public final class StatCollector {
    public final JSONArray items = new JSONArray();

    public synchronized void add(String category, String value) {
        items.put(category + "|" + value);
    }

    public synchronized void record(String category, String action, String value) {
        items.put(category + "|" + action + "|" + value);
    }

    public static String describe(Throwable th) {
        return th == null ? "" : th.getClass().getName() + ": " + th.getMessage();
    }

    /**
     * {"category":..., "items":[...]}, or "" while nothing is collected.
     */
    public synchronized String keyOf(String category) {
        if (items.length() == 0) {
            return "";
        }
        try {
            return new JSONObject().put("category", category).put("items", items).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
