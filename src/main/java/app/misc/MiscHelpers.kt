/*
 * Acts both as a linear interpolator and as an SQLite function that reads the page size. Its
 * companion holds unrelated helpers for indexed unsigned-array transforms, string building, a
 * synchronized list and canvas restore.
 */
package app.misc

import android.graphics.Canvas
import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Collections

/**
 * 杂项辅助函数。
 */
class MiscHelpers : Interpolator, Function<SupportSQLiteDatabase, Long> {
    /**
     * Returns the database page size in bytes.
     */
    override fun apply(db: SupportSQLiteDatabase): Long = db.pageSize
    companion object {
        fun transformAt(
            array: UIntArray,
            i: Int,
            transform: (u: UInt) -> Any?
        ): Any? {
            // Indexing throws IndexOutOfBoundsException when i is outside the array, before
            // transform runs.
            return transform.invoke(array[i])
        }

        fun appendLongAndString(sb: StringBuilder, second: Long, suffix: String): String {
            sb.append(second).append(suffix)
            return sb.toString()
        }

        /**
         * Single calls lock on the list. Iterating it still needs a synchronized block on the
         * returned list.
         */
        fun newSynchronizedList(): MutableList<Any> {
            return Collections.synchronizedList(mutableListOf<Any>())
        }

        // Only the checkpoint is used; the other two values are not needed here.
        fun restoreCanvas(
            third: Int,
            canvas: Canvas,
            checkpoint: Int,
            second: Int
        ) = canvas.restoreToCount(checkpoint)

        /**
         * Lists are appended through toString. For example, [a, b] becomes "[a, b]". Nothing is
         * returned, so the caller reads the builder afterwards.
         */
        fun appendListsAndStrings(
            sb: StringBuilder,
            bitmaps: List<*>,
            name: String,
            paths: List<*>,
            src: String
        ) {
            sb.append(bitmaps).append(name).append(paths).append(src)
        }
    }

    /**
     * Linear easing returns its input unchanged. For example, 0.25 gives 0.25.
     */
    override fun getInterpolation(v: Float): Float = Easing.getInterpolator("linear").get(v.toDouble()).toFloat()

}
