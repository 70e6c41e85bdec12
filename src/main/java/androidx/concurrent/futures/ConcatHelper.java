package androidx.concurrent.futures;

/**
 * An R8-outlined string helper that the binding classes call: the two strings joined.
 */
public final class ConcatHelper {
    public static String concat(String first, String second) {
        return first + second;
    }
}
