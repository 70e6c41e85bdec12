package reflect;

public final class AppConfig {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
