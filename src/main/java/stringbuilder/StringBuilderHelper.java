/*
 * Appends four strings to the caller's builder in argument order, changing it in place.
 */
package stringbuilder;

public final class StringBuilderHelper {
    public static void appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
