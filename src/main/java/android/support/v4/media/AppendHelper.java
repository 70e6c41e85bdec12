package android.support.v4.media;

/**
 * An R8-outlined string helper: appends two strings to the builder and returns its text.
 */
public final class AppendHelper {
    public static String appendAndGet(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
