/*
 * Wraps a stream in a BufferedReader in the given charset.
 */
package app.data;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** Reads a stream line by line; past the last line readLine throws EOFException. */
public final class StreamLineReader {
    public final BufferedReader reader;

    public StreamLineReader(InputStream in, Charset charset) {
        reader = new BufferedReader(new InputStreamReader(in, charset));
    }

    /**
     * Callers loop until this throws EOFException, because no null is ever returned at the end of
     * the stream.
     */
    public String readLine() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            throw new EOFException();
        }
        return line;
    }

    public void close() throws IOException {
        // Closing the reader also closes the wrapped stream.
        reader.close();
    }
}
