package logging;

/** The tag of the SDK's preference helper logs. */
public final class LogConfig {
    public static volatile String tag;

    public static void setTag(String value) {
        tag = value;
    }
}
