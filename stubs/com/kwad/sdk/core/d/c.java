package com.kwad.sdk.core.d;

import android.util.Log;

/**
 * Stand-in for the Kuaishou ad SDK's logger: d(tag, msg) writes a debug line.
 */
public final class c {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
