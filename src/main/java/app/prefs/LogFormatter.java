/*
 * Reads a UTF-8 file into a string in chunks of 4096 chars.
 */
package app.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class LogFormatter {
    /**
     * The whole text of dirPath/fileName; an unreadable file gives "".
     */
    public static String readLog(String dirPath, String fileName) {
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dirPath, fileName)), "UTF-8")) {
            char[] buffer = new char[4096];
            // read gives -1 at the end of the stream, which stops the loop.
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure, including one partway through the file, drops the text read so far and
            // returns "".
            return "";
        }
        return text.toString();
    }
}
