/*
 * Saves serialized log bytes as DiskLruCache entries in config.cacheDir and later sends them as
 * one batch. write encodes a payload through config.encoder and stores it under a given name;
 * sendPending, if the quota allows, has readEntries feed cached values into config.stage up to the
 * quota's capacity, posts the result and, on response code 1, deletes what was sent. Each call
 * opens and closes its own cache instance.
 */
package app.data;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class CacheFileManager {
    /**
     * Encoding and cache I/O exceptions reach the caller, while errors from closing the stream and
     * cache are only printed.
     */
    public static void write(String fileName, byte[] bytes, UploadConfig config) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DiskLruCache open = null;
        OutputStream outStream = null;
        try {
            String path = config.cacheDir;
            boolean exist = false;
            try {
                // Entry files carry the '.0' suffix, the same one readEntries scans for; an error
                // while checking is logged and treated as not present.
                exist = new File(path, fileName + ".0").exists();
            } catch (Throwable th) {
                Logger.error("leg", "fet", th);
            }
            if (exist) {
                return;
            }
            File file = new File(config.cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            open = DiskLruCache.open(file, config.appVersion);
            int maxEntries = config.maxEntries;
            // Clamps maxEntries to 10..10000: 5 becomes 10, 50000 becomes 10000, 500 stays 500.
            open.maxEntries = maxEntries >= 10 ? maxEntries <= 10000 ? maxEntries : 10000 : 10;
            byte[] encoded = config.encoder.encode(bytes);
            DiskLruCache.Editor editor = open.edit(fileName);
            outStream = editor.newOutputStream();
            outStream.write(encoded);
            DiskLruCache cache = editor.cache;
            if (editor.success) {
                cache.completeEdit(editor, false);
                cache.remove(editor.entry.key);
            } else {
                cache.completeEdit(editor, true);
            }

            synchronized (open) {
                open.trimToSize();
                open.flushJournal();
                open.journalWriter.flush();
            }

        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            if (open != null) {
                try {
                    open.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing unless quota.canUse() agrees. A payload is only removed from disk after the
     * server answers with code 1; a missing code, another value, an empty read or any exception
     * leaves the cache as it was, with errors logged rather than thrown.
     */
    public static void sendPending(UploadConfig config) {
        DiskLruCache diskLruCache = null;
        boolean success = false;
        // 上传成功的分支自行关闭缓存，finally 中不再关闭
        boolean released = false;
        try {
            if (config.quota.canUse()) {
                config.quota.flush();
                diskLruCache = DiskLruCache.open(new File(config.cacheDir), config.appVersion);
                ArrayList<String> entries = new ArrayList<>();
                byte[] body = readEntries(diskLruCache, config, entries);
                if (body != null && body.length != 0) {
                    com.loc.OooO00o_2 request = new com.loc.OooO00o_2(body, config.name);
                    JSONObject json = new JSONObject(new String(com.loc.OooO0OO_2.post(request).body));
                    if (!json.has("code")) {
                        return;
                    }
                    if (json.getInt("code") == 1) {
                        success = true;
                    }
                    if (success) {
                        if (config.quota != null) {
                            config.quota.trimMemory(body.length);
                        }
                        // A capacity at Integer.MAX_VALUE clears the whole cache directory instead
                        // of removing only the keys in entries.
                        if (config.quota.getCapacity() >= Integer.MAX_VALUE) {
                            // Marked before closing, so even when close throws the finally block
                            // does not close the cache again.
                            released = true;
                            try {
                                diskLruCache.close();
                                DiskLruCache.deleteContents(diskLruCache.directory);
                            } catch (Throwable e) {
                                Logger.error("ofm", "dlo", e);
                            }
                            return;
                        }
                        released = true;
                        try {
                            for (String key : entries) {
                                diskLruCache.remove(key);
                            }
                            diskLruCache.close();
                        } catch (Throwable e) {
                            Logger.error("ofm", "dlo", e);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        } catch (Throwable th) {
            Logger.error("leg", "uts", th);
        } finally {
            if (diskLruCache != null && !released) {
                try {
                    diskLruCache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks the directory listing in its order, reading each '.0' entry and adding its size to a
     * running total; the first entry that pushes the total past quota.getCapacity() stops the
     * loop. Example with capacity 1000 and entries of 400, 500 and 300 bytes: totals 400 and 900
     * pass, 1200 breaks, so two keys land in list and only their bytes go through
     * config.stage.runChain().
     */
    public static byte[] readEntries(DiskLruCache diskLruCache, UploadConfig config, ArrayList list) {
        try {
            File keyFile = diskLruCache.directory;
            if (keyFile != null) {
                if (keyFile.exists()) {
                    String[] fileArr = keyFile.list();
                    int length = fileArr.length;
                    int existBytes = 0;
                    for (int i = 0; i < length; i++) {
                        String fileName = fileArr[i];
                        //101824778065662.0
                        if (fileName.contains(".0")) {
                            // Takes the text before the first dot, so '12345.0' yields key
                            // '12345'.
                            String key = fileName.split("\\.")[0];
                            byte[] value = ReportStore.readBytes(diskLruCache, key);
                            existBytes += value.length;
                            if (existBytes > config.quota.getCapacity()) {
                                break;
                            }
                            // Only consumed entries are listed, so the one that crosses the limit
                            // stays for a later pass.
                            list.add(key);
                            config.stage.consume(value);
                        }
                    }
                    // Null means nothing was read; the caller then sends nothing.
                    if (existBytes <= 0) {
                        return null;
                    }
                    return config.stage.runChain();
                }
            }
        } catch (Throwable th) {
            Logger.error("leg", "gCo", th);
        }
        // An absent directory or any exception yields an empty array, which sendPending also
        // treats as nothing to send.
        return new byte[0];
    }
}
