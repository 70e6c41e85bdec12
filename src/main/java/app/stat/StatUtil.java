/*
 * Routes stat events into a StatTracker's collector and keeps a persisted queue of unsent records
 * in a preference store as JSON. The sending path runs appendRecordSync, then
 * StatSender.sendWithRecord, which stores the entry and starts a StatRetryTask thread. That thread
 * calls trySend, and a non-null client response removes the matching entries through
 * RecordStore.removeRecord. RecordStore's static synchronized methods all share the RecordStore
 * class lock, and sends are serialized on the StatSender class lock. CounterStore keeps a separate
 * persisted counter.
 */
package app.stat;

import app.util.LogUtil;
import app.util.StringUtil;

import app.config.SwitchConfig;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.rpc.StatClient;

import app.rpc.impl.ClientWithResult;
import app.rpc.impl.LegacyClient;

import app.trace.StatTracker;

import app.storage.PrefStore;

import org.json.JSONArray;

/**
 * 统计相关公共类
 */

public final class StatUtil {

    /**
     * Does nothing without a tracker; action and info are joined with a bar, so pay and ok become
     * pay|ok.
     */
    public static void recordInfo(StatTracker collector, String category, String act, String info) {
        if (collector == null) {
            return;
        }
        collector.collector.add(category, act + "|" + info);
    }

    public static void recordError(StatTracker collector, String category, String identifier, Throwable exc) {
        if (collector == null) {
            return;
        }
        collector.collector.record(category, identifier, StatCollector.describe(exc));
    }

    /**
     * Always files under category biz, passing the category argument in the action slot and the
     * message joined to the exception description by a colon.
     */
    public static void recordErrorWithMessage(StatTracker collector, String category, Throwable exc, String message) {
        if (collector == null) {
            return;
        }
        collector.collector.record("biz", category, StringUtil.concat(message, ": ", StatCollector.describe(exc)));
    }

    public static void recordException(StatTracker collector, String category, Throwable exc) {
        if (collector == null) {
            return;
        }
        // The action is the exception's simple class name, such as IOException.
        String action = exc.getClass().getSimpleName();
        collector.collector.record(category, action, StatCollector.describe(exc));
    }

    /**
     * Persists the record under the collector's key for this category without starting any send;
     * failures are logged and swallowed.
     */
    public synchronized static void appendRecord(Context context, StatTracker collector, String category, String record) {
        if (context != null && collector != null) {
            try {
                String recordKey = collector.collector.keyOf(category);
                RecordStore.appendRecordEntry(context, recordKey, record);
            } catch (Throwable e) {
                LogUtil.error(e);
            }
        }
    }

    public static void recordEvent(StatTracker collector, String name) {
        if (collector == null) {
            return;
        }
        collector.collector.add("biz", name);
    }

    /**
     * Persists the record and starts a background sender thread, returning without waiting for the
     * send to finish.
     */
    public synchronized static void appendRecordSync(Context context, StatTracker collector, String category, String record) {
        if (context != null && collector != null) {
            StatSender.sendWithRecord(context, collector.collector, category, record);
        }
    }

    public static void recordWithKind(StatTracker collector, String category, String action, String value) {
        if (collector == null) {
            return;
        }
        collector.collector.record(category, action, value);
    }

    public final static class Reserved {

    }

    public final static class Placeholder {

    }

    public final static class CounterStore {

        /**
         * Reads the stored count, adds one, writes it back and returns it. A missing or
         * unparseable value counts as zero, so the first call returns 1. A failed write still
         * returns the new value, and at Long.MAX_VALUE the sum wraps to Long.MIN_VALUE.
         */
        public synchronized static long incrementCounter(Context context, String key) {
            long current = 0;
            String stored;
            try {
                stored = PrefStore.get(context, null, key, null);
                if (!TextUtils.isEmpty(stored)) {
                    current = Long.parseLong(stored);
                }
            } catch (Throwable ignored) {
            }
            long next = current + 1;
            try {
                PrefStore.put(context, null, key, Long.toString(next));
            } catch (Throwable ignored) {
            }
            return next;
        }
    }

    public final static class RecordStore {

        /**
         * In-memory form of the pending queue, stored as a JSON array of pairs such as
         * [["r1","k1"],["r2","k2"]], each pair giving the map key first and its value second.
         */
        public final static class RecordMap {

            /*
            * 插入顺序保存，最早的记录在最前;
             */
            public final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

            public RecordMap(String jsonString) {
                try {
                    JSONArray jsonArray = new JSONArray(jsonString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray inner = jsonArray.getJSONArray(i);
                        // A repeated key keeps its first position but takes the later value; a
                        // malformed pair stops parsing and keeps the entries read so far.
                        entries.put(inner.getString(0), inner.getString(1));
                    }
                } catch (Throwable e) {
                    LogUtil.error(e);
                }
            }

            public RecordMap() {

            }

            public final String toJsonString() {
                try {
                    JSONArray res = new JSONArray();
                    for (Map.Entry<String, String> entry : entries.entrySet()) {
                        JSONArray inner = new JSONArray();
                        inner.put(entry.getKey()).put(entry.getValue());
                        res.put(inner);
                    }
                    return res.toString();
                } catch (Throwable e) {
                    LogUtil.error(e);
                    // Falls back to an empty array so the stored text always parses back.
                    return new JSONArray().toString();
                }
            }
        }

        /**
         * Matches on the map value rather than the key, so every record sharing one sent key is
         * dropped together.
         */
        public synchronized static void removeRecord(Context context, String value) {
            LogUtil.debug("RecordPref", "stat remove " + value);
            if (context == null || TextUtils.isEmpty(value)) {
                return;
            }

            RecordMap recordMap = loadRecords(context);
            if (recordMap.entries.isEmpty()) {
                return;
            }

            try {
                // Keys are gathered first because removing from the map while iterating its entry
                // set would throw ConcurrentModificationException.
                ArrayList<String> toRemove = new ArrayList<>();
                for (Map.Entry<String, String> entry : recordMap.entries.entrySet()) {
                    if (value.equals(entry.getValue())) {
                        toRemove.add(entry.getKey());
                    }
                }
                for (String key : toRemove) {
                    recordMap.entries.remove(key);
                }
                saveRecords(context, recordMap);
            } catch (Throwable e) {
                LogUtil.error(e);
                // Any failure wipes the whole stored queue instead of leaving it partly edited.
                recordMap = new RecordMap();
                saveRecords(context, recordMap);
            }
        }

        /**
         * Stores value as the map key and jsonStr as the map value. An empty value gets a random
         * UUID, so the entry is still kept. Reusing a key replaces its value but keeps its place
         * in the order.
         */
        public synchronized static void appendRecordEntry(Context context, String jsonStr, String value) {
            LogUtil.debug("RecordPref", "stat append " + value + " , " + jsonStr);
            if (context == null || TextUtils.isEmpty(jsonStr)) {
                return;
            }

            if (TextUtils.isEmpty(value)) {
                value = UUID.randomUUID().toString();
            }

            RecordMap recordMap = loadRecords(context);
            // drop everything once more than 20 records have piled up
            if (recordMap.entries.size() > 20) {
                // Because the size check runs before the put, the queue peaks at 21 entries;
                // appending to 21 clears it and leaves only the new one.
                recordMap.entries.clear();
            }

            recordMap.entries.put(value, jsonStr);

            saveRecords(context, recordMap);
        }

        /**
         * Returns an empty map, never null, when nothing is stored or reading fails.
         */
        public synchronized static RecordMap loadRecords(Context context) {
            try {
                String stored = PrefStore.get(context, null, "alipay_cashier_statistic_record", null);
                if (!TextUtils.isEmpty(stored)) {
                    return new RecordMap(stored);
                }
            } catch (Throwable e) {
                LogUtil.error(e);
            }
            return new RecordMap();
        }

        /**
         * Overwrites the whole stored queue; a failed write is only logged, so the in-memory
         * change is lost.
         */
        public synchronized static void saveRecords(Context context, RecordMap recordMap) {
            try {
                PrefStore.put(context, null, "alipay_cashier_statistic_record", recordMap.toJsonString());
            } catch (Throwable e) {
                LogUtil.error(e);
            }
        }
    }

    public final static class StatSender {

        /**
         * The nested lock on the same class is reentrant. The entry is stored and the thread
         * started under the StatSender lock. The thread starts even when the key is empty, and
         * then it only drains older records.
         */
        public synchronized static void sendWithRecord(Context context, StatCollector collector, String category, String extra) {
            if (context == null || collector == null || category == null) {
                return;
            }

            String recordKey = collector.keyOf(category);
            // 保存统计项信息
            synchronized (StatSender.class) {
                if (!TextUtils.isEmpty(recordKey)) {
                    RecordStore.appendRecordEntry(context, recordKey, extra);
                }
                // 启动一个子线程，发送统计项信息
                new Thread(new StatRetryTask(recordKey, context)).start();
            }
        }

        /**
         * Holds the StatSender lock for the whole request, so sends never overlap. Here and in
         * sendWithRecord, StatSender is locked before RecordStore, and StatRetryTask releases
         * RecordStore before calling in, so that order holds.
         */
        public static boolean trySend(Context context, String key) {
            synchronized (StatSender.class) {
                LogUtil.debug("mspl", "stat sub " + key);
                boolean success = false;
                StatClient client;
                // The switch picks the client implementation; any non-null response counts as
                // delivered.
                if (SwitchConfig.getInstance().useNew) {
                    client = new ClientWithResult();
                } else {
                    client = new LegacyClient();
                }

                try {
                    if (client.request(context, null, key) != null) {
                        success = true;
                    }

                    if (success) {
                        // The key leaves the queue only on delivery; a failure keeps it for a
                        // later retry task.
                        RecordStore.removeRecord(context, key);
                        return true;
                    } else {
                        return false;
                    }
                } catch (Throwable e) {
                    LogUtil.error(e);
                    return false;
                }
            }
        }
    }
}
