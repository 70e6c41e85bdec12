package androidx.constraintlayout.core.motion.key;

/**
 * An R8-outlined string helper: the two strings joined (a null one as "null").
 */
public final class ConcatHelper {
    public static String concat(String first, String second) {
        return first + second;
    }
}
