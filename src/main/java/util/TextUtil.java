/*
 * True for null or zero-length text; whitespace counts as text.
 */
package util;

public final class TextUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
