/*
 * Stand-in for the location SDK's server-set switches (com.loc.OooOOO0_2, not served). No server
 * sets them here, so they keep their defaults: off.
 */
package com.loc;

public final class OooOOO0_2 {
    /** Read the navigation SDK's fix. */
    public static boolean OooOOo;
    /** Report the time to the first fix. */
    public static boolean OooO0O0;
    /** Correct satellite times that are further than OooOo ms off the device time. */
    public static boolean OooOo0o;
    public static long OooOo;

    /** A fix time more than a day off the device's clock. */
    public static boolean OooO0o0(long time) {
        return Math.abs(System.currentTimeMillis() - time) > 86400000L;
    }
}
