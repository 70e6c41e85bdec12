package logging

import android.util.Log

/**
 * The app's debug log (Logcat, tag "AppLogger").
 */
object AppLogger {

    val logger get() = this

    fun log(message: String) {
        Log.d("AppLogger", message)
    }

    fun d(message: String) = log(message)
}
