package app.data;

public final class LocationCodec {
    public static final class TimeCorrector {
        /** 1024 GPS weeks, the span after which a receiver's week counter rolls over. */
        public static final long ROLLOVER = 1024L * 7 * 24 * 3600 * 1000;

        /** A satellite time more than maxDiff ms behind the device's is moved on by whole rollovers. */
        public static long correct(long maxDiff, long gpsTime, long systemTime) {
            long time = gpsTime;
            while (systemTime - time > maxDiff && systemTime - time > ROLLOVER / 2) {
                time += ROLLOVER;
            }
            return time;
        }
    }
}
