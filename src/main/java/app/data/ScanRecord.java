package app.data;

import java.util.Locale;

/** One access point of a wifi scan (WifiScanManager). */
public final class ScanRecord {
    public final boolean connected;
    public String ssid;
    public int frequency;
    /** ScanResult.timestamp, µs since boot. */
    public long timestamp;
    /** The BSSID as a number, -1 when it can't be read. */
    public long bssid;
    /** Signal, dBm. */
    public short level;
    public short ageSec;
    /** How often the collection saw it (CollectScheduler). */
    public short ageRank;
    /** When it was read, elapsedRealtime. */
    public long seenTime;
    public int channel;

    public ScanRecord(boolean connected) {
        this.connected = connected;
    }

    public static long parseBssid(String bssid) {
        try {
            return Long.parseLong(bssid.replace(":", ""), 16);
        } catch (Throwable e) {
            return -1L;
        }
    }

    public static String formatBssid(long bssid) {
        String hex = String.format(Locale.US, "%012x", bssid & 0xFFFFFFFFFFFFL);
        return hex.replaceAll("(..)(?!$)", "$1:");
    }
}
