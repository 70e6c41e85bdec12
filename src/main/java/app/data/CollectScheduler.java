package app.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The collection of cells and access points: how often each was handed in (its rank in the
 * location request). Callers hold the CellInfoConverter.class lock.
 */
public final class CollectScheduler {
    private static final CollectScheduler INSTANCE = new CollectScheduler();
    /** By BSSID as a number. */
    public final HashMap<Long, Integer> wifiCache = new HashMap<>();
    /** By the cell's two identifying values (CellInfoConverter.CellEntry.getId). */
    public final HashMap<Long, Integer> cellCache = new HashMap<>();

    public static CollectScheduler getInstance() {
        return INSTANCE;
    }

    public void submitCells(ArrayList<CellInfoConverter.CellEntry> cells) {
        for (CellInfoConverter.CellEntry cell : cells) {
            count(cellCache, cell.getId());
        }
    }

    static void count(HashMap<Long, Integer> cache, long key) {
        Integer times = cache.get(key);
        cache.put(key, times == null ? 1 : times + 1);
    }

    public static short lookup(HashMap<Long, Integer> cache, long key) {
        Integer times = cache.get(key);
        return (short) (times == null ? 0 : Math.min(times, Short.MAX_VALUE));
    }
}
