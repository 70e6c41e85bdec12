package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.util.Iterator;

/** The cell cache of CgiManager: once a minute it forgets the cells not seen for a minute. */
public final class CellScheduler extends CellCache {
    public boolean initialized;
    public final Handler handler;
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (CellScheduler.this) {
                long now = SystemClock.elapsedRealtime();
                for (Iterator<long[]> it = seen.values().iterator(); it.hasNext(); ) {
                    if (now - it.next()[1] > 60000L) it.remove();
                }
                if (!seen.isEmpty()) handler.postDelayed(this, 60000L);
            }
        }
    };

    public CellScheduler(Handler handler, Context context) {
        this.handler = handler;
    }

    /** When the cell was first seen; now for a cell not seen yet. */
    public synchronized long getCellAge(CellRecord cell) {
        long[] times = seen.get(cell.key());
        return times == null ? SystemClock.elapsedRealtime() : times[0];
    }
}
