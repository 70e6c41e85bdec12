/*
 * Applies server-supplied request rules for each app key. It parses a JSON rule set into
 * BlockRules (API path to time windows, host to replacement host), keeps them in rulesByApp and in
 * shared preferences, and answers whether a URL is blocked right now or needs its host rewritten.
 * updateRules stores new rules and caches them, loadRules restores them, and isBlocked and
 * redirectHost read a BlockRules the caller takes from rulesByApp. Responses with an "nb" header
 * are cached with an expiry by cacheFromHeaders and served back by getCachedRule. Blocks, cache
 * hits and host rewrites become JSON log records; block records are batched and uploaded fifteen
 * at a time.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockController {
    /**
     * App key (the SdkInfo product) to its parsed rules; written by cacheRules and removed by
     * clearRules, so a key with no usable rules has no entry at all.
     */
    public static volatile ConcurrentHashMap<String, BlockRules> rulesByApp = new ConcurrentHashMap<>(8);
    public static volatile List<String> pendingKeys = Collections.synchronizedList(new ArrayList<>(8));
    /**
     * Key "app" holds an app-wide cached response (scope 1); every other key is a URL path (scope
     * 2). Expired entries are removed lazily, only when getCachedRule reads them.
     */
    public static volatile ConcurrentHashMap<String, CachedResponse> cachedResponses = new ConcurrentHashMap<>(8);
    /**
     * Shared generator, reseeded before each draw in isWithinBlockPeriod.
     */
    public static Random random = new Random();
    /**
     * Source host to target host for rewrites already reported; nothing here removes entries, so
     * each source host is reported once per process.
     */
    public static ConcurrentHashMap<String, String> domainRedirects = new ConcurrentHashMap<>(8);
    /**
     * Block and cache-hit records waiting for batch upload; reportBlockEvent and
     * drainPendingEvents both lock on this list.
     */
    public static List<LogRecord> pendingEvents = Collections.synchronizedList(new ArrayList<>(16));

    /**
     * Builds a JSON event for a block or cache hit, where type 1 means app-wide and 2 means one
     * path, and queues it. The event that brings the queue to 15 drains the whole queue and
     * uploads it, so records leave in batches of fifteen. Every failure is swallowed so reporting
     * never disturbs the request that triggered it.
     */
    public static void reportBlockEvent(int type, String name, String url, boolean fromCache) {
        try {
            Context ctx = com.loc.OooOOO_2.context;
            if (ctx == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("timestamp", System.currentTimeMillis());
            String version = EventType.versionOf(name);
            String event = fromCache ? EventType.CACHE_HIT : EventType.BLOCK_HIT;
            json.put("type", event);
            json.put("name", name);
            json.put("version", version);
            // Only the path is logged; host and query string are dropped.
            json.put("uri", Uri.parse(url).getPath());
            json.put("blockLevel", type);

            String payload = json.toString();
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            LogRecord record = new LogRecord(ctx, "core", "2.0", "O005");
            record.setPayload(payload);
            if (pendingEvents == null) {
                pendingEvents = Collections
                        .synchronizedList(new ArrayList<LogRecord>(16));
            }
            // Adding and draining under one lock stops two threads from both seeing 15 and
            // uploading the same records twice.
            synchronized (pendingEvents) {
                pendingEvents.add(record);
                if (pendingEvents.size() >= 15) {
                    try {
                        Context ctx2 = com.loc.OooOOO_2.context;
                        if (ctx2 != null) {
                            LogUploader.uploadAll(ctx2, drainPendingEvents());
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Drops appKey's rules from memory and from the persisted copy; synchronized like updateRules
     * so a clear and an update cannot interleave.
     */
    public static synchronized void clearRules(String appKey) {
        try {
            if (rulesByApp.containsKey(appKey)) {
                rulesByApp.remove(appKey);
            }
            // The persisted rules live in a preferences file with this fixed name, shared with
            // updateRules and loadRules.
            SharedPreferences.Editor editor = SharedPrefsUtil.getEditor(com.loc.OooOOO_2.context, "Yb3Kacp4haKXdL1EiikOsb0l");
            if (editor != null) {
                try {
                    if (!TextUtils.isEmpty(appKey)) {
                        editor.remove(appKey);
                    }
                } catch (final Throwable ignored) {
                    ErrorLogger.log("sp", "rk", ignored);
                }
            }
            SharedPrefsUtil.applyEditor(editor);

        } catch (Throwable ignored) {
            ErrorLogger.log("hlUtil", "rc", ignored);
        }
    }

    /**
     * Parses json into a fresh BlockRules and installs it for appKey, replacing any earlier rules
     * whole rather than merging. Every name in "domainMap" maps to its string value, e.g.
     * {"a.com":"b.com"} rewrites host a.com to b.com.
     */
    public static void cacheRules(final String appKey, final JSONObject json) {
        try {
            BlockRules rules = new BlockRules();
            parseBlockRules(rules, json);

            try {
                // A failure here is logged and leaves domainMap at its empty default while keeping
                // the path rules already parsed.
                JSONObject domainMap = json.optJSONObject("domainMap");
                if (domainMap != null) {
                    JSONArray keys = domainMap.names();
                    if (keys != null) {
                        HashMap<String, String> map = new HashMap<>(8);
                        int length = keys.length();
                        for (int i = 0; i < length; i++) {
                            String keyAt = keys.optString(i);
                            String keyTo = domainMap.optString(keyAt);
                            map.put(keyAt, keyTo);
                        }
                        rules.domainMap = map;
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.log("hlUtil", "pdr", e);
            }
            // Rules with neither path periods nor host rewrites are cleared, in memory and on
            // disk, instead of being stored empty.
            if (rules.domainMap.isEmpty() && rules.periodsByApi.isEmpty()) {
                clearRules(appKey);
                return;
            }
            try {
                if (rulesByApp == null) {
                    rulesByApp = new ConcurrentHashMap<>(8);
                }
                rulesByApp.put(appKey, rules);
            } catch (Throwable throwable) {
                ErrorLogger.log("hlUtil", "ucr", throwable);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Each "block" entry needs a non-empty "api" and a "periods" array, otherwise it is skipped.
     * The api is normalized to one leading slash and no trailing slash, so "v1/geo/" becomes
     * "/v1/geo", the form Uri.getPath gives in isBlocked. A repeated api replaces the earlier one.
     * Without a "block" array, rules.periodsByApi keeps its current value.
     */
    public static void parseBlockRules(BlockRules rules, JSONObject json) {
        try {
            JSONArray blockList = json.optJSONArray("block");
            if (blockList == null)
                return;
            HashMap<String, List<BlockPeriod>> periodsMap = new HashMap<>(8);
            for (int j = 0; j < blockList.length(); ++j) {
                JSONObject entry = blockList.optJSONObject(j);
                if (entry == null)
                    continue;
                String api = entry.optString("api");
                if (TextUtils.isEmpty(api))
                    continue;
                if (!api.startsWith("/"))
                    api = "/" + api;
                if (api.endsWith("/"))
                    api = api.substring(0, api.length() - 1);
                JSONArray periodArray = entry.optJSONArray("periods");
                if (periodArray == null)
                    continue;
                List<BlockPeriod> periodList = new ArrayList<>();
                for (int k = 0; k < periodArray.length(); ++k) {
                    JSONObject period = periodArray.optJSONObject(k);
                    if (period == null)
                        continue;
                    BlockPeriod periodObj = new BlockPeriod();
                    periodObj.begin = period.optString("begin");
                    // Missing fields take the opt defaults; a duration of 0 never matches in
                    // isWithinBlockPeriod, so such a period is inert.
                    periodObj.duration = period.optInt("duration");
                    periodObj.percent = period.optDouble("percent");
                    periodList.add(periodObj);
                }
                periodsMap.put(api, periodList);
            }
            // Assigned only after the whole array is read, so an exception partway leaves the
            // previous map in place.
            rules.periodsByApi = periodsMap;
        } catch (Throwable throwable) {
            ErrorLogger.log("hlUtil", "pbr", throwable);
        }
    }

    /**
     * Caches response when its first "nb" header value has the form scope#seconds. For example
     * "2#60" caches under the URL path for 60 s, and "1#0" caches app-wide with the 30-second
     * fallback. Scopes other than 1 and 2, fewer than two parts, or non-numeric parts cache
     * nothing; parse errors are swallowed.
     */
    public static void cacheFromHeaders(URL url, RawResponse response) {
        try {
            if (cachedResponses == null) {
                cachedResponses = new ConcurrentHashMap<>(8);
            }
            Map<String, List<String>> headers = response.headers;
            if (headers != null && headers.containsKey("nb")) {
                List<String> nbHeader = response.headers.get("nb");
                if (nbHeader != null && nbHeader.size() > 0) {
                    String value = nbHeader.get(0);
                    String[] parts = value.split("#");
                    if (parts.length < 2)
                        return;
                    int scope = Integer.parseInt(parts[0]);
                    long ttl = Integer.parseInt(parts[1]);
                    if (ttl <= 0L)
                        ttl = 30L;
                    CachedResponse cached = new CachedResponse();
                    cached.response = response;
                    // elapsedRealtime is monotonic, so changing the wall clock does not stretch or
                    // cut the expiry.
                    cached.expiresAt = SystemClock.elapsedRealtime() + ttl * 1000L;
                    if (scope == 1) {
                        cachedResponses.put("app", cached);
                        return;
                    }
                    if (scope == 2 && url != null) {
                        String path = url.getPath();
                        cachedResponses.put(path, cached);
                        return;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Entry point for a fresh rule document. A null json or an "able" switch that is not on clears
     * the app's rules; otherwise the raw JSON is persisted under the product key and then parsed
     * into memory.
     */
    public static synchronized void updateRules(final SdkInfo info, final JSONObject json) {
        if (info == null) {
            return;
        }
        try {
            String appKey = info.getProduct();
            if (TextUtils.isEmpty(appKey)) {
                return;
            }
            if (json == null) {
                clearRules(appKey);
                return;
            }
            // Default false: a missing "able" field counts as disabled.
            boolean enabled = com.loc.OooOOO_2.parseSwitch(json.optString("able", null), false);
            if (!enabled) {
                clearRules(appKey);
                return;
            }
            // Persisted before parsing, so loadRules can rebuild the same rules at the next start.
            SharedPrefsUtil.putSecureString(com.loc.OooOOO_2.context, "Yb3Kacp4haKXdL1EiikOsb0l", appKey, json.toString());
            cacheRules(appKey, json);
        } catch (Throwable e) {
            ErrorLogger.log("hlUtil", "par", e);
        }
    }

    /** Reads back the rules updateRules kept, at start. */
    public static void loadRules(Context ctx, SdkInfo info) {
        // Runs the stored JSON through cacheRules, so a stored rule set that parses to nothing
        // also deletes its stored copy; a null info throws and is logged here.
        try {
            String json = SharedPrefsUtil.getSecureString(ctx, "Yb3Kacp4haKXdL1EiikOsb0l", info.getProduct());
            if (!TextUtils.isEmpty(json)) {
                cacheRules(info.getProduct(), new JSONObject(json));
            }
        } catch (Throwable e) {
            ErrorLogger.log("hlUtil", "lr", e);
        }
    }

    /**
     * Unlike block events, version events are uploaded at once, one record per call.
     */
    public static void reportVersionEvent(boolean success, String name) {
        try {
            Context ctx = com.loc.OooOOO_2.context;
            if (ctx == null || TextUtils.isEmpty(name)) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("timestamp", System.currentTimeMillis());
            String event = success ? EventType.VERSION_OK : EventType.VERSION_FAIL;
            json.put("type", event);
            json.put("name", name);
            json.put("version", EventType.versionOf(name));

            String payload = json.toString();
            LogRecord record = new LogRecord(ctx, "core", "2.0", "O005");
            record.setPayload(payload);
            LogUploader.uploadRecord(record, ctx);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reports a host rewrite the first time fromDomain is seen. The check and put share one lock
     * so two threads rewriting the same host send one event. The hostname field joins both hosts
     * as "from#to".
     */
    public static void reportDomainRedirect(String version, String fromDomain, String toDomain) {
        try {
            Context ctx = com.loc.OooOOO_2.context;
            if (ctx == null || TextUtils.isEmpty(version)) {
                return;
            }
            if (domainRedirects == null) {
                domainRedirects = new ConcurrentHashMap<>(8);
            }
            synchronized (domainRedirects) {
                if (domainRedirects.containsKey(fromDomain)) {
                    return;
                }
                domainRedirects.put(fromDomain, toDomain);
            }
            JSONObject json = new JSONObject();
            json.put("timestamp", System.currentTimeMillis());
            json.put("type", EventType.DOMAIN_REDIRECT);
            json.put("name", version);
            json.put("version", EventType.versionOf(version));
            json.put("hostname", fromDomain + "#" + toDomain);

            String payload = json.toString();
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            LogRecord record = new LogRecord(ctx, "core", "2.0", "O005");
            record.setPayload(payload);
            LogUploader.uploadRecord(record, ctx);
        } catch (final Throwable ignored) {
        }
    }

    /**
     * True as soon as any period blocks now. Each window starts at the begin time on today's date
     * and lasts duration seconds. For example begin 08:00:00, duration 3600 and now 08:30 gives
     * elapsed 1,800,000 ms, inside 3,600,000. A window never reaches past midnight into the next
     * day, and an unparsable begin skips just that period.
     */
    public static boolean isWithinBlockPeriod(List<BlockPeriod> periods) {
        if (periods != null && periods.size() > 0) {
            for (BlockPeriod period : periods) {
                boolean blocked = false;
                // A percent of exactly 1.0 never blocks, so the period is skipped whatever its
                // window.
                if (period != null && period.percent != 1.0) {
                    long now = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(period.begin) && period.duration > 0) {
                        // "begin" is a time of day (HH:mm:ss) applied to today's date
                        Calendar start;
                        try {
                            DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                            start = Calendar.getInstance();
                            Calendar beginTime = Calendar.getInstance();
                            beginTime.setTime(format.parse(period.begin));
                            start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                                    start.get(Calendar.DAY_OF_MONTH), beginTime.get(Calendar.HOUR_OF_DAY),
                                    beginTime.get(Calendar.MINUTE), beginTime.get(Calendar.SECOND));
                        } catch (ParseException e) {
                            ErrorLogger.log("ut", "ctt", e);
                            continue;
                        }
                        long elapsed = now - start.getTimeInMillis();
                        if (elapsed > 0L && elapsed < (period.duration * 1000)) {
                            // Percent 0.0 blocks every call inside the window.
                            if (period.percent == 0.0) {
                                blocked = true;
                            } else {
                                if (random == null) {
                                    random = new Random();
                                }
                                // Reseeded from a fresh UUID hash plus the current time before
                                // each draw.
                                random.setSeed(UUID.randomUUID().hashCode() + now);
                                double r = random.nextDouble();
                                // Percent is the share let through: with 0.25, draws above 0.25
                                // block, about 75% of calls.
                                if (r > period.percent) {
                                    blocked = true;
                                }
                            }
                        }
                    }
                }
                if (blocked) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isBlocked(String url, BlockRules rules, String version) {
        try {
            HashMap<String, List<BlockPeriod>> periodsByApi = rules.periodsByApi;
            if (periodsByApi == null || periodsByApi.size() <= 0) {
                return false;
            }
            if (periodsByApi.containsKey("*")) {
                Iterator<Map.Entry<String, List<BlockPeriod>>> iterator = periodsByApi.entrySet().iterator();
                // Ends with false when entries run out; the first entry whose periods are active
                // leaves the loop and blocks.
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                } while (!isWithinBlockPeriod(iterator.next().getValue()));
                reportBlockEvent(1, version, url, false);
                return true;
            } else {
                String path = Uri.parse(url).getPath();
                if (!periodsByApi.containsKey(path)) {
                    return false;
                }
                if (isWithinBlockPeriod(periodsByApi.get(path))) {
                    reportBlockEvent(2, version, url, false);
                    return true;
                }
            }
        } catch (Throwable ignored) {
            ErrorLogger.log("hlUtil", "inb", ignored);
        }
        return false;
    }

    public static String redirectHost(String url, BlockRules rules, String version) {
        try {
            HashMap<String, String> domainMap = rules.domainMap;
            if (domainMap != null && domainMap.size() > 0) {
                Uri uri = Uri.parse(url);
                String fromHost = uri.getAuthority();
                if (domainMap.containsKey(fromHost)) {
                    String toHost = domainMap.get(fromHost);
                    Uri.Builder builder = uri.buildUpon();
                    // encodedAuthority takes toHost as already encoded, so it goes into the URL
                    // unchanged.
                    String replaced = builder.encodedAuthority(toHost).toString();
                    url = replaced;
                    reportDomainRedirect(version, fromHost, toHost);

                }
            }
        } catch (Throwable ignored) {
            ErrorLogger.log("hlUtil", "pdr", ignored);
        }
        return url;
    }

    /**
     * Copies out all queued records and empties the queue in one locked step; returns null rather
     * than an empty list when nothing is queued.
     */
    public static ArrayList<LogRecord> drainPendingEvents() {
        ArrayList<LogRecord> drained = null;
        try {
            synchronized (pendingEvents) {
                if (pendingEvents == null || pendingEvents.size() <= 0) {
                    return null;
                }
                drained = new ArrayList<>();
                drained.addAll(pendingEvents);
                pendingEvents.clear();
            }
        } catch (Throwable ignored) {
        }
        return drained;
    }

    /**
     * An unexpired app-wide entry is returned for any host and wins over path entries. If the
     * app-wide entry has expired it is removed and null is returned without trying the path entry.
     * A hit is reported as a cache-hit event; host is a full URL whose path is the lookup key.
     */
    public static RawResponse getCachedRule(String host, String appKey) {
        try {
            if (cachedResponses == null)
                return null;
            if (cachedResponses.containsKey("app")) {
                CachedResponse cached = cachedResponses.get("app");
                if (SystemClock.elapsedRealtime() > cached.expiresAt) {
                    cachedResponses.remove("app");
                    return null;
                }
                RawResponse response = cached.response;
                reportBlockEvent(1, appKey, host, true);
                return response;
            }
            if (TextUtils.isEmpty(host))
                return null;
            Uri uri = Uri.parse(host);
            if (uri == null)
                return null;
            String path = uri.getPath();
            if (!cachedResponses.containsKey(path))
                return null;
            CachedResponse cached = cachedResponses.get(path);
            if (SystemClock.elapsedRealtime() > cached.expiresAt) {
                cachedResponses.remove(path);
                return null;
            }
            RawResponse response = cached.response;
            reportBlockEvent(2, appKey, host, true);
            return response;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * One time window: begin as a time of day, duration in seconds, and percent as the share of
     * calls let through, in the form isWithinBlockPeriod reads.
     */
    public static final class BlockPeriod {
        public String begin;
        public int duration;
        public double percent;
    }

    public static final class CachedResponse {
        public RawResponse response;
        /**
         * Milliseconds on the elapsedRealtime clock, compared in getCachedRule.
         */
        public long expiresAt;
    }

    /**
     * Two BlockRules are equal when both maps hold equal contents.
     */
    public static final class BlockRules {
        public HashMap<String, List<BlockPeriod>> periodsByApi = new HashMap<>(8);
        public HashMap<String, String> domainMap = new HashMap<>(8);

        @Override
        public final boolean equals(Object other) {
            if (this == other)
                return true;
            if (other == null || this.getClass() != other.getClass()) {
                return false;
            }
            BlockRules rules = (BlockRules) other;
            return this.periodsByApi.equals(rules.periodsByApi) && this.domainMap.equals(rules.domainMap);
        }

        @Override
        public final int hashCode() {
            int hash = this.periodsByApi != null ? this.periodsByApi.hashCode() : 0;
            return hash + (this.domainMap != null ? this.domainMap.hashCode() : 0);
        }
    }

}
