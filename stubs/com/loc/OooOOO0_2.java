/*
 * Stand-in for the location SDK's server-set switches (com.loc.OooOOO0_2, not served). No server
 * sets them here, so they keep their defaults: off.
 */
package com.loc;

public final class OooOOO0_2 {
    /** Read the navigation SDK's fix. */
    public static boolean readNaviFix;
    /** Report the time to the first fix. */
    public static boolean reportFirstFixTime;
    /** Correct satellite times that are further than gpsTimeMaxDiff ms off the device time. */
    public static boolean correctGpsTime;
    public static long gpsTimeMaxDiff;

    /** A fix time more than a day off the device's clock. */
    public static boolean isFarFromClock(long time) {
        return Math.abs(System.currentTimeMillis() - time) > 86400000L;
    }
}
