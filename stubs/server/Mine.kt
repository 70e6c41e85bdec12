/*
 * Stand-in for the mine page's services of the app's server: the app's latest version
 * (GET /app/version; the setting app.latest.version, a system property, default "1.0") and the
 * users' feedback (POST /feedback, JSON body {content}), kept while the server runs.
 */
package server

import com.squareup.moshi.Moshi
import java.util.concurrent.CopyOnWriteArrayList

object Mine {

    const val LATEST_VERSION = "app.latest.version"

    /** The feedback texts received, oldest first. */
    val feedbacks = CopyOnWriteArrayList<String>()

    private val json = Moshi.Builder().build().adapter(Map::class.java)

    fun version(request: Request): Map<String, Any?> = mapOf("version" to System.getProperty(LATEST_VERSION, "1.0"))

    fun feedback(request: Request): Map<String, Any?> {
        feedbacks += json.fromJson(request.body)!!["content"] as String
        return mapOf("received" to true)
    }
}
