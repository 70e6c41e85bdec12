package app.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Text and byte helpers of the location SDK. The SDK hides some of its own strings (class,
 * method, permission and algorithm names, a JSON template) in an encoded form that text, decode,
 * decodeString and decodeTemplate are given; this project decodes none of them: these methods
 * hand the text on as it is, so the code that uses it runs with the encoded name (a reflected
 * class that is not found, a permission that must be granted under that name). encode is their
 * counterpart for the SDK's own stored values and keeps them as they are too.
 */
public final class StringCodec {
    public static final String[] TABLE = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static boolean hasKey(String key, JSONObject json) {
        return json != null && json.has(key);
    }

    public static String text(String hidden) {
        return hidden;
    }

    public static String decode(String hidden) {
        return hidden;
    }

    public static String decodeString(String hidden) {
        return hidden;
    }

    public static String decodeTemplate(String hidden) {
        return hidden;
    }

    public static String encode(String value) {
        return value;
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] stringToBytes(String text) {
        return toBytes(text);
    }

    public static String fromBytes(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return fromBytes(bytes);
    }

    public static String toText(byte[] bytes) {
        return fromBytes(bytes);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(TABLE[(b >> 4) & 15]).append(TABLE[b & 15]);
        }
        return hex.toString();
    }

    /** A length as two bytes, high byte first. */
    public static byte[] lengthBytes(int length) {
        return new byte[]{(byte) (length >> 8), (byte) length};
    }

    /** One byte of length (at most 255), then the UTF-8 bytes. */
    public static void writeField(ByteArrayOutputStream out, String value) throws IOException {
        byte[] bytes = toBytes(value);
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
    }

    public static byte[] unwrap(byte[] bytes) {
        return bytes;
    }
}
