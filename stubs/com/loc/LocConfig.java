/* Stand-in for the location SDK's server-set configuration (com.loc, not served): none is set here. */
package com.loc;

public final class LocConfig {
    /** The wifi scan interval the server sets; -1: none set, the default applies. */
    public static long wifiScanInterval = -1L;
}
