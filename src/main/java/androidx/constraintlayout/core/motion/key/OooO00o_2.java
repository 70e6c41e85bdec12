package androidx.constraintlayout.core.motion.key;

/**
 * An R8-outlined string helper: the two strings joined (a null one as "null").
 */
public final class OooO00o_2 {
    public static String OooO0OO(String first, String second) {
        return first + second;
    }
}
