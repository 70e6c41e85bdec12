/*
 * Hands log records to TaskHub.executor as UploadTask jobs. Modes 1 and 2 turn one record, or a
 * concatenated list, into bytes and store them in the disk cache through uploadBytes and
 * CacheFileManager.write; mode 3 builds the stage chain and quota rules and calls
 * CacheFileManager.sendPending to send what was cached. Both paths fill their config through
 * ReportStore.fillRecord with the same arguments.
 */
package app.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @ClassName: LogUploader
 * @Description: 业务日志上传
 */
public final class LogUploader {

    /**
     * Passed to DailyLimitRule when mode 3 builds the quota rules.
     */
    public static boolean enabled = false;
    /**
     * Converted to bytes for DailyLimitRule: 200 becomes 204800.
     */
    public static int maxSizeKb;


    /**
     * 批量上传数据统计的数据
     */
    public static synchronized void uploadAll(Context context, ArrayList records) {
        // A null or empty list is ignored and scheduling errors are swallowed.
        try {
            if (records != null && records.size() != 0) {
                TaskHub.executor.execute(new UploadTask(context, records));
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 单条上传数据统计的数据
     */
    public static synchronized void uploadRecord(LogRecord record, Context context) {
        TaskHub.executor.execute(new UploadTask(context, record));
    }

    public static final class UploadTask extends app.data.BaseTask {
        public final Context context;
        /**
         * 任务类型：1为单条，2为批量，3为上传本地缓存
         */
        public final int mode;
        /**
         * 批量上传的数据
         */
        public List<app.data.LogRecord> records;
        /**
         * 单条上传的数据
         */
        public LogRecord record;

        /**
         * mode picks the branch in run; any value other than 1, 2 or 3 does nothing.
         */
        public UploadTask(Context context, int mode) {
            this.context = context;
            this.mode = mode;
        }

        public UploadTask(Context context, ArrayList list) {
            this(context, 2);
            this.records = list;
        }

        public UploadTask(Context context, LogRecord record) {
            this(context, 1);
            this.record = record;
        }

        /**
         * 单条/批量数据写入本地缓存，或上传本地缓存
         */
        @Override
        public final void run() {
            switch (this.mode) {
                case 1:
                    // The same class lock as the static methods keeps cache writes from modes 1
                    // and 2 from overlapping; mode 3 sends without it.
                    synchronized (LogUploader.class) {
                        // 单条上传
                        try {
                            if (this.context != null && this.record != null) {
                                uploadBytes(this.context, this.record.toBytes());
                            }
                        } catch (Throwable e) {
                            Logger.error("stm", "as", e);
                        }
                    }
                    return;
                case 2:
                    synchronized (LogUploader.class) {
                        try {
                            if (this.records != null && this.context != null) {
                                // 批量数据拼接后一起写入
                                byte[] bytes = new byte[0];
                                // If serializing throws, bytes stays empty and that empty array is
                                // still passed to uploadBytes.
                                ByteArrayOutputStream stream = null;
                                try {
                                    stream = new ByteArrayOutputStream();
                                    for (LogRecord item : this.records) {
                                        if (item != null) {
                                            stream.write(item.toBytes());
                                        }
                                    }
                                    bytes = stream.toByteArray();
                                } catch (Throwable e) {
                                    Logger.error("stm", "aStB", e);
                                } finally {
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                uploadBytes(this.context, bytes);
                            }
                        } catch (Throwable e) {
                            Logger.error("stm", "apb", e);
                        }
                    }
                    return;
                case 3:
                    try {
                        if (this.context != null) {
                            // 加密上传
                            UploadConfig config = ReportStore.newRecord();
                            // Filled with the same arguments uploadBytes uses.
                            ReportStore.fillRecord(this.context, config, "e", 1000, 307200, "2");

                            // Each stage takes the next as its constructor argument, ZipStage
                            // innermost; built only when fillRecord left no stage.
                            if (config.stage == null) {
                                // 拼接BufferStage,DeviceHeaderStage等
                                config.stage = new BufferStage(new DeviceHeaderStage(this.context, new CipherStage(new HeaderPrepender(new ZipStage()))));
                            }
                            // 3,600,000 ms is one hour; IntervalRule receives it.
                            config.expireMs = 3600000;
                            if (TextUtils.isEmpty(config.key)) {
                                config.key = "cKey";
                            }
                            // 上传策略
                            if (config.quota == null) {
                                // IntervalRule wraps FileCountRule, which wraps DailyLimitRule;
                                // the enabled flag and maxSizeKb in bytes go to the innermost
                                // rule.
                                config.quota = new IntervalRule(this.context, config.expireMs, config.key, new FileCountRule(config.cacheDir, new DailyLimitRule(this.context, enabled, 20480, 20480, "staticUpdate", maxSizeKb * 1024)));
                            }
                            CacheFileManager.sendPending(config);
                            return;
                        }
                    } catch (Throwable e) {
                        Logger.error("stm", "usd", e);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Stores bytes in the disk cache without sending them, defaulting the encoder to
     * PassThroughCodec when fillRecord set none.
     */
    public static void uploadBytes(Context context, byte[] bytes) {
        // 写入本地缓存文件，等待后续上传
        UploadConfig config = ReportStore.newRecord();
        ReportStore.fillRecord(context, config, "e", 1000, 307200, "2");
        if (config.encoder == null) {
            config.encoder = new PassThroughCodec();
        }
        // A number below 100 joined with System.nanoTime(), e.g. 42 and 123456789 give
        // "42123456789"; the name has no dot, so readEntries recovers it intact, and a repeated
        // name makes write return without storing.
        String fileName = Integer.toString(new Random().nextInt(100)) + Long.toString(System.nanoTime());
        try {
            CacheFileManager.write(fileName, bytes, config);
        } catch (Throwable e) {
            Logger.error("stm", "wts", e);
        }
    }
}
