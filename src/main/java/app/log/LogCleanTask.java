/*
 * Wraps the old-log cleanup for one cleaner as a Runnable, recording any exception in the error
 * log instead of letting it escape.
 */
package app.log;

public final class LogCleanTask implements Runnable {
    public final LogCleaner cleaner;

    public LogCleanTask(LogCleaner logCleaner) {
        this.cleaner = logCleaner;
    }

    @Override
    public final void run() {
        try {
            LogCleaner.cleanOldLogs(this.cleaner);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
