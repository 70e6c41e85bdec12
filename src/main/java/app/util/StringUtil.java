/*
 * Joins three strings by plain concatenation; a null argument appears as the text "null".
 */
package app.util;

public final class StringUtil {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
