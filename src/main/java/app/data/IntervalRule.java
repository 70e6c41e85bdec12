package app.data;

import android.content.Context;
import android.content.SharedPreferences;

/** Lets an upload through once per interval; the time of the last one is kept in prefs under the rule's key. */
public final class IntervalRule extends ChainedStep {
    public final SharedPreferences prefs;
    public final long intervalMs;
    public final String key;

    public IntervalRule(Context context, long intervalMs, String key, ChainedStep parent) {
        super(parent);
        this.prefs = context.getSharedPreferences("loc_upload", Context.MODE_PRIVATE);
        this.intervalMs = intervalMs;
        this.key = key;
    }

    @Override
    public boolean isAvailable() {
        return System.currentTimeMillis() - prefs.getLong(key, 0) >= intervalMs;
    }

    @Override
    public void flush() {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
        super.flush();
    }
}
