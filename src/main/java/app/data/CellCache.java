package app.data;

import java.util.HashMap;

/** When each cell was first and last seen, elapsedRealtime. */
public class CellCache {
    public final HashMap<String, long[]> seen = new HashMap<>();

    public synchronized void put(CellRecord cell, long elapsedMs) {
        long[] times = seen.get(cell.key());
        if (times == null) {
            seen.put(cell.key(), new long[]{elapsedMs, elapsedMs});
        } else {
            times[1] = elapsedMs;
        }
    }
}
