package android.support.v4.media;

/**
 * An R8-outlined string helper: a builder holding the five strings in order (a null one as
 * "null"), for the caller to append to.
 */
public final class BuilderHelper {
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }
}
