/*
 * Builds the upload settings of one report kind, with its cache directory placed under the SDK's
 * cache directory as a subdirectory named after the kind. It also reads one cached entry's bytes
 * straight from its file.
 */
package app.data;

import android.content.Context;

import com.loc.u;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/** The report caches: one directory per kind under the SDK's cache directory. */
public final class ReportStore {
    public static UploadConfig newRecord() {
        return new UploadConfig();
    }

    public static void fillRecord(Context context, UploadConfig config, String kind, int maxEntries, int maxSize, String version) {
        config.name = kind;
        config.maxEntries = maxEntries;
        // Long.parseLong throws NumberFormatException when the version is not a whole number, and
        // the rest of the record is then left unset.
        config.appVersion = Long.parseLong(version);
        config.cacheDir = new File(u.cacheDir(context), kind).getPath();
    }

    /** The stored bytes of one entry. */
    public static byte[] readBytes(DiskLruCache cache, String key) throws IOException {
        // This is the entry's first value file, named key plus ".0"; a missing file makes
        // FileInputStream throw FileNotFoundException.
        File file = new File(cache.directory, key + ".0");
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // The loop reads until the array is full or read returns -1; if the file shrinks
            // meanwhile, the bytes left over stay zero.
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) read += n;
        }
        return bytes;
    }
}
