/*
 * Stand-in for the location SDK's cell record (com.loc.du, an obfuscated class, not served): one
 * cell as it goes into the location request. Subclasses dv (CDMA), dw (GSM), dx (LTE), dy (WCDMA).
 */
package com.loc;

import android.os.SystemClock;

public abstract class du {
    /** MCC and MNC as text. */
    public String a = "0";
    public String b = "0";
    /** Signal in dBm, and as an ASU level. */
    public int c;
    public int d;
    /** When the cell was seen, elapsedRealtime. */
    public long e = SystemClock.elapsedRealtime();
    /** How often the collection saw it (its rank). */
    public short g;
    /** Whether the phone is registered on it. */
    public final boolean h;
    /** Whether the record comes whole from the CellInfo list. */
    public final boolean i;
    /** The type's own values: identifiers, then channel and other numbers. */
    public int j, k, l, m, n;

    protected du(boolean registered, boolean full) {
        h = registered;
        i = full;
    }

    /** MCC as a number, 0 when unknown. */
    public final int b() {
        return number(a);
    }

    /** MNC as a number, 0 when unknown. */
    public final int c() {
        return number(b);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
