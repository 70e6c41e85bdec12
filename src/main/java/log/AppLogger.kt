/*
 * Forwards debug messages to logging.AppLogger, which writes them to Logcat.
 */
package log

object AppLogger {

    fun debug(message: String) = logging.AppLogger.log(message)
}
