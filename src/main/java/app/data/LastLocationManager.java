/*
 * Keeps the latest good location fix in a static ConfigRecord shared by all instances, and stores
 * it encrypted as the single record of an ObjectDao store. setLastFix puts a new fix in memory and
 * tells the caller whether saveLastFix should write it. readLastFix reloads the stored record when
 * memory is empty or stale. fixLastLocation swaps a failed location result for that cached fix.
 * initDb sets up the encryption key and the store lazily before any read or save.
 */
package app.data;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import app.prefs.ParserHelper;
import location.client.AmapLocation;

public final class LastLocationManager {
    /**
     * elapsedRealtime of the last setLastFix or the last reload attempt by readLastFix. It drives
     * the 180 s staleness check.
     */
    public static long lastFixTime;
    public static ConfigRecord lastFix;
    public static ObjectDao dbStore;
    public String encryptKey = null;
    /**
     * pendingFix is the latest fix accepted by setLastFix. previousFix is the last one saveLastFix
     * took for writing; it serves the distance check and stops the same record being written
     * twice.
     */
    public ConfigRecord pendingFix = null;
    public ConfigRecord previousFix = null;
    public long lastSaveTime = 0L;
    public boolean dbInitialized = false;
    public final Context context;

    public LastLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Results with errorCode 0 or 7, or with locationType 1, pass through unchanged. Without
     * encodedCoord, the cached fix is used when its timestamp is between 0 and maxAgeMillis old.
     * For example, a fix saved 10000 ms ago passes with maxAgeMillis 30000. With encodedCoord, the
     * stored value must match it through LocUtils.isSameKey. fixType on the incoming location
     * records which test was used.
     */
    public final AmapLocation fixLastLocation(AmapLocation location, String encodedCoord, long maxAgeMillis) {
        if (location == null) {
            return location;
        } else if (location.errorCode == 0 || location.locationType == 1 || location.errorCode == 7) {
            return location;
        } else {
            try {
                this.readLastFix();
                if (lastFix == null || lastFix.nested == null) {
                    return location;
                } else {
                    boolean ok;
                    if (TextUtils.isEmpty(encodedCoord)) {
                        long delta = SystemClock.elapsedRealtime() - lastFix.timestamp;
                        ok = delta >= 0L && delta <= maxAgeMillis;
                        location.fixType = 3;
                    } else {
                        ok = LocUtils.isSameKey(lastFix.value, encodedCoord);
                        location.fixType = 2;
                    }
                    if (ok) {
                        // The cached object itself is changed and returned, not a copy. Marking it
                        // cached makes setLastFix refuse it later, and the caller's extras are
                        // carried over.
                        AmapLocation restored = lastFix.nested;
                        // once the cached fix is picked, it is returned even if marking it fails
                        try {
                            ParserHelper.putLocationTypeExtra(restored);
                            restored.locationType = 9;
                            restored.cached = true;
                            restored.extras = location.extras;
                        } catch (Throwable error) {
                            Logger2.logError("LastLocationManager", "fixLastLocation", error);
                        }
                        return restored;
                    }
                    return location;
                }
            } catch (Throwable error) {
                Logger2.logError("LastLocationManager", "fixLastLocation", error);
            }

        }
        return location;
    }

    /**
     * Returns true when the caller should call saveLastFix. Null, invalid, locationType 2, mock
     * and cached fixes are refused. Any other fix replaces lastFix at once, whatever is returned.
     * With no previous save, only the 30 s gap since lastSaveTime counts. Example: a fix 800 m
     * from previousFix with the last save 45 s ago gives true, while one 300 m away gives false.
     */
    public final boolean setLastFix(AmapLocation location, String encodedCoord) {
        if (this.context == null || location == null || !LocUtils.isValidLocation(location)) return false;
        if (location.locationType == 2 || location.mock || location.cached) return false;
        ConfigRecord candidate = new ConfigRecord();
        candidate.nested = location;
        if (location.locationType == 1) {
            candidate.value = null;
        } else {
            candidate.value = encodedCoord;
        }
        try {
            lastFix = candidate;
            lastFixTime = SystemClock.elapsedRealtime();
            pendingFix = candidate;
            if (previousFix == null) {
                return SystemClock.elapsedRealtime() - lastSaveTime > 30000L;
            }
            // only worth saving when moved more than 500 m and the last save is older than 30 s
            float distance = LocUtils.calcDistance(previousFix.nested, candidate.nested);
            if (distance <= 500.0f) {
                return false;
            } else {
                return SystemClock.elapsedRealtime() - lastSaveTime > 30000L;
            }
        } catch (Throwable error) {
            Logger2.logError("LastLocationManager", "setLastFix", error);
            return false;
        }
    }

    /**
     * Writes pendingFix at most once. It is skipped when invalid, already taken as previousFix, or
     * carrying a non-zero timestamp. previousFix is set before encryption, so a fix whose
     * encryption throws is not tried again. The location JSON and the coordinate key are each
     * UTF-8 encoded, encrypted with encryptKey and encoded by ByteDecoder.encode into the record's
     * key and value.
     */
    public final void saveLastFix() {
        try {
            this.initDb();
            if (this.pendingFix == null || !LocUtils.isValidLocation(this.pendingFix.nested) || dbStore == null || this.pendingFix == this.previousFix || this.pendingFix.timestamp != 0L) {
                return;
            }
            String json = this.pendingFix.nested.toJsonString();
            String encodedCoord = this.pendingFix.value;
            this.previousFix = this.pendingFix;
            String encrypted = null;
            String encodedValue = null;
            if (!TextUtils.isEmpty(json)) {
                byte[] locBytes = json.getBytes("UTF-8");
                byte[] locEncrypted = CryptoUtil.encrypt(locBytes, this.encryptKey);
                encrypted = ByteDecoder.encode(locEncrypted);
                if (!TextUtils.isEmpty(encodedCoord)) {
                    byte[] coordBytes = encodedCoord.getBytes("UTF-8");
                    byte[] coordEncrypted = CryptoUtil.encrypt(coordBytes, this.encryptKey);
                    encodedValue = ByteDecoder.encode(coordEncrypted);
                }
            }
            if (TextUtils.isEmpty(encrypted)) return;
            ConfigRecord record = new ConfigRecord();
            record.key = encrypted;
            record.timestamp = SystemClock.elapsedRealtime();
            record.value = encodedValue;
            ObjectDao store = dbStore;
            // The store keeps one record: insert when the table is empty, otherwise update. The
            // check and the write share the lock on store.config, so two saves cannot both see an
            // empty table.
            synchronized (store.config) {
                if (store.queryList(ConfigRecord.class).size() == 0) {
                    store.insert(record);
                } else {
                    store.update(record);
                }
            }
            // Stamping lastFix.timestamp with the save time gives fixLastLocation the age it
            // compares with maxAgeMillis.
            this.lastSaveTime = SystemClock.elapsedRealtime();
            if (lastFix != null) {
                lastFix.timestamp = SystemClock.elapsedRealtime();
            }
        } catch ( Throwable  error) {
            Logger2.logError("LastLocationManager", "saveLastFix", error);
        }
    }

    /**
     * Reloads only when lastFix is null or more than 180000 ms have passed since lastFixTime. The
     * first stored record is decrypted back into location JSON and coordinate key, and the JSON is
     * parsed. lastFix is replaced only when the parsed location is valid. lastFixTime is reset
     * even when nothing loads, so a stale lastFix that still exists is not reloaded for another 3
     * minutes.
     */
    public final void readLastFix() {
        if (lastFix == null || SystemClock.elapsedRealtime() - lastFixTime > 180000L) {
            ConfigRecord record = null;
            if (this.context != null) {
                this.initDb();
                try {
                    if (dbStore != null) {
                        ArrayList<ConfigRecord> records = dbStore.queryList(ConfigRecord.class);
                        String locJson = null;
                        if (records.size() > 0) {
                            record = records.get(0);
                            byte[] locDecoded = ByteDecoder.decode(record.key);
                            if (locDecoded != null && locDecoded.length > 0) {
                                byte[] locDecrypted = CryptoUtil.decrypt(locDecoded, this.encryptKey);
                                if (locDecrypted != null && locDecrypted.length > 0) {
                                    locJson = new String(locDecrypted, "UTF-8");
                                }
                            }
                            String coordValue = null;
                            byte[] coordDecoded = ByteDecoder.decode(record.value);
                            if (coordDecoded != null && coordDecoded.length > 0) {
                                byte[] coordDecrypted = CryptoUtil.decrypt(coordDecoded, this.encryptKey);
                                if (coordDecrypted != null && coordDecrypted.length > 0) {
                                    coordValue = new String(coordDecrypted, "UTF-8");
                                }
                            }
                            record.value = coordValue;
                        }
                        if (!TextUtils.isEmpty(locJson) && record != null) {
                            AmapLocation parsed = new AmapLocation("");
                            Logger2.parseLocation(parsed, new JSONObject(locJson));
                            if (LocUtils.isUsable(parsed)) {
                                record.nested = parsed;
                            }
                        }
                    }
                } catch (Throwable error) {
                    Logger2.logError("LastLocationManager", "readLastFix", error);
                }
            }
            lastFixTime = SystemClock.elapsedRealtime();
            if (record != null && LocUtils.isValidLocation(record.nested)) {
                lastFix = record;
            }
        }

    }

    /**
     * Runs once per instance. dbInitialized is set even after a failure, so a failed setup is not
     * retried. Reads and saves then do nothing unless another instance has created the static
     * dbStore.
     */
    public final void initDb() {
        if (!this.dbInitialized) {
            try {
                if (this.encryptKey == null) {
                    this.encryptKey = CryptoUtil.hash("MD5", "");
                }
                if (dbStore == null) {
                    DatabaseCallback config = ObjectDao.getDefaultConfig();
                    dbStore = new ObjectDao(this.context, config);
                }
            } catch (Throwable error) {
                Logger2.logError("LastLocationManager", "<init>:DBOperation", error);
            }
            this.dbInitialized = true;
        }
    }
}
