/* Stand-in for the location SDK's context holder and value parser (com.loc.OooOOO_2, not served). */
package com.loc;

import android.content.Context;

public final class OooOOO_2 {
    /** The application context, recorded at the API key lookup. */
    public static Context context;

    /** A switch sent by the server: "1" or "true" is on, "0" or "false" off, else def. */
    public static boolean parseSwitch(String value, boolean def) {
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) return true;
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) return false;
        return def;
    }
}
