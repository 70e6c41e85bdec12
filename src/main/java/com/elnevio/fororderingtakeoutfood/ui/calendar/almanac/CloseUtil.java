package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac;

import java.io.Closeable;

public final class CloseUtil {

    /**
     * Closes c, ignoring a null and any failure.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
