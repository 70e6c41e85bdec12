/*
 * Forwards debug messages to AppLogger, which logs them to Logcat under tag "AppLogger".
 */
package logging

object LogUtil {

    fun debug(message: String) = AppLogger.log(message)
}
