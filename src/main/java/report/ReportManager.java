/*
 * Builds a ReportEntry from the text held by the shared ReportSource, and creates and initialises
 * that source on first use. createRecord serialises callers on lock. It reads the cached or
 * freshly loaded value under the source's own monitor and returns null when that value is empty.
 * Otherwise it fills in an entry and runs checksum over it.
 */
package report;

import util.IdGenerator;
import util.TextUtil;

import android.content.Context;

import java.util.zip.Adler32;

public final class ReportManager {
    public static ReportEntry lastRecord;
    public static final Object lock = new Object();

    public static ReportEntry createRecord(Context context) {
        synchronized (lock) {
            // Double-checked under instanceLock so that construction and init() happen only once,
            // and both finish before the instance is read below.
            if (ReportSource.instance == null) {
                synchronized (ReportSource.instanceLock) {
                    if (ReportSource.instance == null) {
                        ReportSource.instance = new ReportSource(context);
                        ReportSource.instance.init();
                    }
                }
            }
            ReportSource source = ReportSource.instance;
            String line;
            synchronized (source) {
                line = source.cachedValue != null ? source.cachedValue : source.loadValue();
            }
            String message;
            if (!TextUtil.isEmpty(line)) {
                // Only one trailing newline is removed, so "abc\n\n" becomes "abc\n".
                if (line.endsWith("\n")) {
                    message = line.substring(0, line.length() - 1);
                } else {
                    message = line;
                }

                final ReportEntry entry = new ReportEntry();

                long time = System.currentTimeMillis();
                // deviceId and tag receive the same generated id, and the timestamp is wall-clock
                // milliseconds.
                entry.deviceId = entry.tag = IdGenerator.createId();
                entry.timestamp = time;
                entry.sessionId = "";
                entry.message = message;

                checksum(entry);

                return entry;
            } else {
                return null;
            }
        }
    }

    // Computes an Adler-32 checksum over the entry fields; the result is not used.
    public static void checksum(ReportEntry entry) {
        // Joins the fields with no separator in the order message, tag, timestamp as decimal,
        // sessionId, deviceId. getBytes then encodes the result with the platform default charset.
        String checksumInput = String.format("%s%s%s%s%s", entry.message, entry.tag, entry.timestamp, entry.sessionId, entry.deviceId);
        if (!TextUtil.isEmpty(checksumInput)) {
            Adler32 adler = new Adler32();
            adler.reset();
            adler.update(checksumInput.getBytes());

            adler.getValue();
        }
    }
}
