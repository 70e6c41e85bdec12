/*
 * Scans the system ANR trace file for a main-thread stack that passes through a registered SDK's
 * packages, and stores that stack as a report record. reportAnr resets the shared static scan
 * state, keeps the last ten main-thread lines in a ring buffer, and calls reportEvent only when a
 * line matched a package of an SDK in StackUtils.registered. reportEvent builds the record body
 * from SDK and device fields, keys the record by a hex digest of the detail text, and writes it
 * through CacheFileManager. The two schedule methods submit a StatsUploadTask for kinds "d" and
 * "b", the kinds reportEvent uses for event types 2 and 1. The scan state is in static fields, so
 * calls running at the same time would share one buffer.
 */
package app.data;

import android.content.Context;
import android.os.Looper;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Vector;

public final class AnrReporter {
    /**
     * Weakly held rule chains. When the collector clears one, the matching schedule method builds
     * a fresh IntervalRule and OptOutRule.
     */
    public static WeakReference<ChainedStep> hKeyRef;
    public static WeakReference<ChainedStep> gKeyRef;
    public static boolean enabled = true;
    public static final String[] traceLines = new String[10];  // 环形缓冲区
    public static int traceIndex = 0;          // 当前写入位置
    public static int matchCount = 0;          // 已缓冲的匹配栈帧数
    public static SdkInfo matchedSdk = null;   // 触发 ANR 的 SDK 信息
    public static boolean anrFound = false;    // 是否已找到 ANR 发起者

    public static void reportAnr(Context context) {
        // The state is static and survives between calls, so every scan starts by clearing the
        // ring, the counters and the earlier match.
        traceIndex = matchCount = 0;
        Arrays.fill(traceLines, null);
        anrFound = false;
        matchedSdk = null;
        Vector<SdkInfo> vector = StackUtils.registered;
        try {
            Looper mainLooper = Looper.getMainLooper();
            // The registered list is read while holding the main Looper's monitor. If that fails,
            // it is read without the lock.
            synchronized (mainLooper) {
                vector = StackUtils.registered;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            vector = StackUtils.registered;
        }
        // With no registered SDK, no line could ever match, so the trace file is not read.
        if (vector == null || vector.size() == 0) {
            return;
        }
        String content = null;
        StreamLineReader lineReader = null;
        FileInputStream fileInputStream = null;
        try {
            File file = new File("/data/anr/traces.txt");
            if (!file.exists()) {
                return;
            }
            fileInputStream = new FileInputStream(file);
            long available = fileInputStream.available();
            // Only the tail of a large file is read. For example, with 1,500,000 bytes available,
            // the first 476,000 are skipped.
            if (available > 1024000) {
                fileInputStream.skip(available - 1024000);
            }
            lineReader = new StreamLineReader(fileInputStream, DiskCache.charset);
            try {
                boolean containerMain = false;
                // Lines are skipped until a "pid" header. Reading then moves to the "main" thread
                // line, and from there each non-blank line goes into the ring. The first blank
                // line after that ends the scan, and so does the reader's EOFException.
                while (true) {
                    String trim = lineReader.readLine().trim();
                    // Each line containing "pid" starts another skip to the next line beginning
                    // with "\"main\"". That line falls through and is stored as the first line of
                    // the section.
                    if (trim.contains("pid")) {
                        while (!trim.startsWith("\"main\"")) {
                            trim = lineReader.readLine();
                        }
                        containerMain = true;
                    }
                    if (!trim.equals("") || !containerMain) {
                        if (containerMain) {
                            try {
                                // The index wraps at 10, so slot 0 is overwritten by the eleventh
                                // stored line.
                                if (traceIndex > 9) {
                                    traceIndex = 0;
                                }
                                traceLines[traceIndex] = trim;
                                traceIndex++;
                            } catch (Throwable th) {
                                Logger.error("alg", "aDa", th);
                            }
                            // After the matching line, each later line adds 1 to matchCount. The
                            // sixth line after the match is stored and then ends the scan, so the
                            // ring holds up to 3 lines before the match, the match itself and 6
                            // lines after it.
                            if (matchCount == 5) {
                                break;
                            } else if (!anrFound) {
                                // 等待找到 ANR 发起的栈帧
                                for (SdkInfo sdkInfo : vector) {
                                    // Each SDK is tried in turn, and the first one whose packages
                                    // occur in the line becomes matchedSdk.
                                    anrFound = StackUtils.matchesPackages(trim, sdkInfo.getPackages());
                                    if (anrFound) {
                                        matchedSdk = sdkInfo;
                                        break;
                                    }
                                }
                            } else {
                                matchCount++;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        break;
                    }
                }
            } catch (EOFException e) {
                // 读到文件末尾
            }
        } catch (FileNotFoundException e) {
            // 文件无法打开时不记录
        } catch (Throwable e) {
            Logger.error("alg", "getA", e);
        } finally {
            if (lineReader != null) {
                try {
                    lineReader.close();
                } catch (Throwable th) {
                    Logger.error("alg", "getA", th);
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable th) {
                    Logger.error("alg", "getA", th);
                }
            }
        }
        // 只有找到 ANR 触发者（栈帧中包含 SDK 包名）才上报
        if (anrFound) {
            StringBuilder sb = new StringBuilder();
            try {
                // Rebuilds the ring oldest first. With traceIndex 3 the order is slots 3..9, then
                // 0..2; slots this scan has not filled are skipped. Lines are joined with no
                // separator.
                for (int i = traceIndex; i < 10 && i <= 9; i++) {
                    if (traceLines[i] != null) {
                        sb.append(traceLines[i]);
                    }
                }
                for (int i = 0; i < traceIndex; i++) {
                    sb.append(traceLines[i]);
                }
            } catch (Throwable th) {
                Logger.error("alg", "gLI", th);
            }
            content = sb.toString();
        }
        if (content == null || "".equals(content)) {
            return;
        }
        // 只有确认 SDK 内部引起的 ANR 才上报
        if (matchedSdk == null) {
            return;
        }
        // Event type 2 becomes kind "d" in reportEvent.
        reportEvent(context, matchedSdk, 2, "ANR", content);
    }

    /**
     * The body is a list of "key":"value" pairs without outer braces, and the values are appended
     * as they are. sim and mnc are always empty.
     */
    public static void reportEvent(Context context, SdkInfo sdkInfo, int eventType, String classname, String detail) {
        String timestamp = StringCodec.formatTime(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss:SSS");
        StringBuilder stringBuilder = new StringBuilder();
        try {
            stringBuilder.append("\"sim\":\"");
            stringBuilder.append("");
            stringBuilder.append("\",\"sdkversion\":\"");
            stringBuilder.append(sdkInfo.getSdkVersion());
            stringBuilder.append("\",\"product\":\"");
            stringBuilder.append(sdkInfo.getProduct());
            stringBuilder.append("\",\"ed\":\"");
            stringBuilder.append(sdkInfo.getEncryptType());
            stringBuilder.append("\",\"nt\":\"");
            // If a lookup fails, nt and ant fall back to -1, while np is left empty.
            try {
                stringBuilder.append(NetState.getNetworkType(context));
            } catch (Throwable th) {
                th.printStackTrace();
                stringBuilder.append("-1");
            }
            stringBuilder.append("\",\"np\":\"");
            try {
                stringBuilder.append(NetState.getNetworkOperator(context));
            } catch (Throwable th) {
                th.printStackTrace();
            }
            stringBuilder.append("\",\"mnc\":\"");
            stringBuilder.append("");
            stringBuilder.append("\",\"ant\":\"");
            try {
                stringBuilder.append(NetState.getActiveNetworkType(context));
            } catch (Throwable th) {
                th.printStackTrace();
                stringBuilder.append("-1");
            }
            stringBuilder.append("\"");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        String deviceFields = stringBuilder.toString();
        try {
            AppIdentity.readApiKey(context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(deviceFields);
        stringBuffer.append(",\"timestamp\":\"");
        stringBuffer.append(timestamp);
        stringBuffer.append("\",\"et\":\"");
        stringBuffer.append(eventType);
        stringBuffer.append("\",\"classname\":\"");
        stringBuffer.append(classname);
        stringBuffer.append("\",\"detail\":\"");
        stringBuffer.append(detail);
        stringBuffer.append("\"");
        String body = stringBuffer.toString();
        String digestHex;
        if ("".equals(body)) {
            return;
        }
        byte[] digest;
        // The digest covers only the detail text. A null detail gives a null digest, and a failing
        // digest gives an empty array, before hex conversion.
        if (detail == null) {
            digest = null;
        } else {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(StringCodec.decode("ETUQ1"));
                messageDigest.update(StringCodec.toBytes(detail));
                digest = messageDigest.digest();
            } catch (Throwable th) {
                th.printStackTrace();
                digest = new byte[0];
            }
        }
        try {
            // The hex digest is the key passed to CacheFileManager.write. If conversion fails, the
            // key is null.
            digestHex = StringCodec.toHex(digest);
        } catch (Throwable th) {
            ErrorLogger.log("ut", "csb2h", th);
            digestHex = null;
        }
        // Event type 1 maps to "b", 2 to "d" and 0 to "c". Any other type returns here before a
        // record is created.
        String kind = eventType == 1 ? "b" : eventType == 2 ? "d" : eventType == 0 ? "c" : "";
        if ("".equals(kind)) {
            return;
        }
        UploadConfig newRecord = ReportStore.newRecord();
        ReportStore.fillRecord(context, newRecord, kind, 1000, 4096000, "1");
        // This default encoder is installed only when fillRecord left the record without one.
        if (newRecord.encoder == null) {
            newRecord.encoder = new RecordEncoder(new ProtoMessage(new SafeByteTransform(new AesCipher())));
        }
        try {
            // Newlines become "<br/>" so the stored body stays on one line. An exception from the
            // write is ignored.
            CacheFileManager.write(digestHex, StringCodec.toBytes(body.replaceAll("\n", "<br/>")), newRecord);
        } catch (Throwable th) {
        }
    }

    public static void scheduleHKeyTask(Context context) {
        if (hKeyRef == null || hKeyRef.get() == null) {
            hKeyRef = new WeakReference<>(new IntervalRule(context, 3600000, "hKey", new OptOutRule(context)));
        }
        ChainedStep step = hKeyRef.get();
        // Uses kind "d", the kind reportEvent gives ANR records.
        TaskHub.executor.submit(new StatsUploadTask(context, step, "d"));
    }

    public static void scheduleGKeyTask(Context context) {
        if (gKeyRef == null || gKeyRef.get() == null) {
            gKeyRef = new WeakReference<>(new IntervalRule(context, 3600000, "gKey", new OptOutRule(context)));
        }
        ChainedStep step = gKeyRef.get();
        // Uses kind "b", the kind reportEvent gives event type 1.
        TaskHub.executor.submit(new StatsUploadTask(context, step, "b"));
    }
}
