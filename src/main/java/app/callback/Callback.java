package app.callback;

/**
 * What LogCleaner is handed to report through: the log uploader is one.
 */
public interface Callback {
}
