package app.data;

public final class Constants {
    /** The location SDK's version, sent with its requests and records. */
    public static String version = "1.0";
}
