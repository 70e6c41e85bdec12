/*
 * Holds the most recent list of wifi scan records together with the time it was stored. checkTask
 * runs on the given handler and clears the list once it is more than 60 s old; otherwise it posts
 * itself again 60 s later. Both paths lock the same monitor.
 */
package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;

/** Keeps the latest wifi scan results for a minute; checkTask drops them when they are older. */
public final class ScanThrottler {
    public boolean started;
    public final Handler handler;
    public ArrayList<ScanRecord> lastResults = new ArrayList<>();
    public long lastResultsTime;
    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            synchronized (ScanThrottler.this) {
                // For example, results stored at 10 s and checked at 75 s are 65 s old, so the
                // list is cleared; checked at 50 s, the task runs again at 110 s.
                if (SystemClock.elapsedRealtime() - lastResultsTime > 60000L) {
                    lastResults = new ArrayList<>();
                } else {
                    handler.postDelayed(this, 60000L);
                }
            }
        }
    };

    public ScanThrottler(Handler handler, Context context) {
        this.handler = handler;
    }

    public synchronized void applyResults(ArrayList<ScanRecord> results) {
        lastResults = results;
        lastResultsTime = SystemClock.elapsedRealtime();
    }
}
