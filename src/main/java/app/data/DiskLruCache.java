/*
 * Keeps a directory of cached files with an append-only text journal. An Editor's stream writes
 * key.tmp. completeEdit then either renames that file to key.0 and journals CLEAN, or deletes it.
 * remove deletes key.0 and journals REMOVE. Journal lines are buffered until flushJournal or
 * close, and every method that writes the journal is synchronized on the cache.
 */
package app.data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A directory of entries, one file "key.0" each, written through an Editor to "key.tmp" and
 * renamed when complete; the journal lists what was stored and removed. trimToSize drops the
 * oldest entries beyond maxEntries.
 */
public final class DiskLruCache {
    public int maxEntries = 1000;
    public final File directory;
    public Writer journalWriter;

    private DiskLruCache(File directory) {
        this.directory = directory;
    }

    public static DiskLruCache open(File directory, long appVersion) throws IOException {
        directory.mkdirs();
        DiskLruCache cache = new DiskLruCache(directory);
        File journal = new File(directory, "journal");
        boolean fresh = !journal.exists();
        // The journal is opened for appending, so earlier CLEAN and REMOVE lines survive a reopen;
        // the header line is written only when the journal did not exist before.
        cache.journalWriter = new FileWriter(journal, true);
        if (fresh) {
            cache.journalWriter.write("DiskLruCache " + appVersion + "\n");
        }
        return cache;
    }

    public static final class Entry {
        public final String key;

        Entry(String key) {
            this.key = key;
        }
    }

    public static final class Editor {
        public final DiskLruCache cache;
        public final Entry entry;
        /** Set when writing the entry failed: the edit is then dropped. */
        public boolean success;

        Editor(DiskLruCache cache, Entry entry) {
            this.cache = cache;
            this.entry = entry;
        }

        public OutputStream newOutputStream() throws IOException {
            // Each call opens a new FileOutputStream, which truncates any earlier key.tmp of that
            // key.
            return new FilterOutputStream(new FileOutputStream(cache.tmpFile(entry.key))) {
                @Override
                public void write(byte[] b, int off, int len) {
                    try {
                        out.write(b, off, len);
                    } catch (IOException e) {
                        success = true;
                    }
                }
            };
        }
    }

    File tmpFile(String key) {
        return new File(directory, key + ".tmp");
    }

    public Editor edit(String key) {
        return new Editor(this, new Entry(key));
    }

    public synchronized void completeEdit(Editor editor, boolean commit) throws IOException {
        String key = editor.entry.key;
        // CLEAN is journaled only when commit is true and the rename succeeds; an abort and a
        // failed rename both delete key.tmp.
        if (commit && tmpFile(key).renameTo(new File(directory, key + ".0"))) {
            journalWriter.write("CLEAN " + key + "\n");
        } else {
            tmpFile(key).delete();
        }
    }

    public synchronized void remove(String key) throws IOException {
        new File(directory, key + ".0").delete();
        journalWriter.write("REMOVE " + key + "\n");
    }

    public synchronized void trimToSize() throws IOException {
        File[] entries = directory.listFiles((dir, name) -> name.endsWith(".0"));
        if (entries == null || entries.length <= maxEntries) return;
        // Files are sorted oldest first. For example, 1003 entries with maxEntries 1000 remove the
        // three oldest, and the substring drops the two-character ".0" to get each key.
        Arrays.sort(entries, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < entries.length - maxEntries; i++) {
            String name = entries[i].getName();
            remove(name.substring(0, name.length() - 2));
        }
    }

    public synchronized void flushJournal() throws IOException {
        journalWriter.flush();
    }

    public synchronized void close() throws IOException {
        journalWriter.close();
    }

    /**
     * Only the directory's direct children are removed. A non-empty subdirectory stays, because
     * File.delete can't remove it, and nothing is written to any journal.
     */
    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
