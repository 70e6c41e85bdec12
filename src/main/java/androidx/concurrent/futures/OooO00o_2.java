package androidx.concurrent.futures;

/**
 * An R8-outlined string helper that the binding classes call: the two strings joined.
 */
public final class OooO00o_2 {
    public static String OooO0Oo(String first, String second) {
        return first + second;
    }
}
