package app.data;

/**
 * The logger under the name the data and upload classes use; logger is the instance whose
 * context reports go out with, set when the location service starts.
 */
public final class ErrorLogger extends Logger {
    public static Logger logger;

    private ErrorLogger() {
        super(null);
    }

    public static void log(String tag, String method, Throwable e) {
        error(tag, method, e);
    }
}
