/*
 * Tracks today's uploaded bytes in the "loc_upload" prefs. The entry under key holds the byte
 * count and the entry under key + "Day" holds the date as yyyyMMdd. isAvailable and getCapacity
 * read that count, and trimMemory adds to it before passing on to ChainedStep.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Uploads only while enabled and under maxBytes a day (counted in prefs under the key); one
 * upload takes at most wifiBytes on Wi-Fi, mobileBytes otherwise.
 */
public final class DailyLimitRule extends ChainedStep {
    public final Context context;
    public final boolean enabled;
    public final int wifiBytes;
    public final int mobileBytes;
    public final String key;
    public final int maxBytes;
    public final SharedPreferences prefs;

    public DailyLimitRule(Context context, boolean enabled, int wifiBytes, int mobileBytes, String key, int maxBytes) {
        this.context = context;
        this.enabled = enabled;
        this.wifiBytes = wifiBytes;
        this.mobileBytes = mobileBytes;
        this.key = key;
        this.maxBytes = maxBytes;
        this.prefs = context.getSharedPreferences("loc_upload", Context.MODE_PRIVATE);
    }

    public int usedToday() {
        String today = StringCodec.formatTime(System.currentTimeMillis(), "yyyyMMdd");
        // A stored date other than today counts as 0, so the budget starts fresh each day.
        return today.equals(prefs.getString(key + "Day", "")) ? prefs.getInt(key, 0) : 0;
    }

    @Override
    public boolean isAvailable() {
        return enabled && usedToday() < maxBytes;
    }

    @Override
    public int getCapacity() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, the mobile allowance applies.
        int pass = info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? wifiBytes : mobileBytes;
        // For example, wifiBytes 500, maxBytes 1000 and 800 used today give min(500, 200) = 200,
        // further capped by the parent's capacity.
        return Math.min(Math.min(pass, maxBytes - usedToday()), super.getCapacity());
    }

    @Override
    public void trimMemory(int level) {
        // The count is read before the date is rewritten, so on a new day it restarts at level.
        // apply writes in the background.
        prefs.edit().putString(key + "Day", StringCodec.formatTime(System.currentTimeMillis(), "yyyyMMdd"))
                .putInt(key, usedToday() + level).apply();
        super.trimMemory(level);
    }
}
