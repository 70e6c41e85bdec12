/*
 * Bundles small stateless helpers in the companion for files, JSON, string building and maps. The
 * class also serves as an SQLite function that reads the database's maximum size, and as an
 * item-click callback for date items.
 */
package app.adapter

import android.view.View
import androidx.arch.core.util.Function
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elnevio.fororderingtakeoutfood.bean.DateData
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import java.io.File
import org.json.JSONObject

class AdapterUtils : Function<SupportSQLiteDatabase, Long>, ViewPairWithDataCallback<Any?> {
    companion object {
        fun fileExists(
            filePath: String
        ): Boolean = File(filePath).exists()
        /**
         * The default string is converted with toInt() before the lookup, so a non-numeric default
         * throws NumberFormatException even when the key exists.
         */
        fun optIntOrDefault(
            defaultValue: String,
            jsonObject: JSONObject,
            key: String
        ) = jsonObject.optInt(key, defaultValue.toInt())
        fun newSplashMonitorInfo(
            status: Int
        ) =
            SplashMonitorInfo().setStatus(status)


        /**
         * A null exception message is appended as the text "null", and the result includes
         * everything already in the builder.
         */
        fun appendMessage(
            e: Exception,
            builder: StringBuilder
        ) = builder
            .append(e.message)
            .toString()


        /**
         * No separator is inserted. For example, path "/data" and File("a.tmp") give "/dataa.tmp",
         * so the caller must end path with a slash.
         */
        fun joinPathAndFile(
            path: String,
            tempFile: File
        ) = StringBuilder(path)
            .append(tempFile)
            .toString()

        fun newBuilderOf(
            str1: String,
            str2: String
        ) = StringBuilder().append(str1).append(str2)

        fun appendValueAndChar(
            builder:StringBuilder,
            value: Any?,
            char: Char
        ) = builder.append(value)
            .append(char)
            .toString()
        /**
         * Any list already stored under the key is replaced, and the new empty list is returned so
         * callers can fill it in place.
         */
        fun putNewList(
            map: MutableMap<Any?, Any?>,
            key: Any?
        ) = arrayListOf<Any?>().also { map.put(key, it) }
        fun singletonHashMap(key: String, value: String): HashMap<String, String> {
            val map = HashMap<String, String>()
            map.put(key, value)
            return map
        }
    }
    /**
     * Supplies the database's maximum size in bytes when used as a function over an open database.
     */
    override fun apply(db: SupportSQLiteDatabase): Long = db.maximumSize

    override fun onItemClick(view: View, itemView: View, data: Any?) {
        // The item is only type-checked; no action follows.
        val dateData = data as DateData

    }

}
