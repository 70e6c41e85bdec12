/*
 * Combines an overshoot easing curve, a database yield step and a date-item click callback with
 * string and hash helpers. None of these keeps state between calls. The only mutable input is the
 * counter that appendNextCount advances.
 */
package app.calendar

import android.view.View
import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.sqlite.db.SupportSQLiteDatabase
import app.adapter.ViewPairWithDataCallback
import com.elnevio.fororderingtakeoutfood.bean.DateData
import java.util.concurrent.atomic.AtomicInteger

class DateCellCallback : Interpolator, Function<SupportSQLiteDatabase, Boolean>, ViewPairWithDataCallback<Any?> {
    override fun getInterpolation(v: Float): Float = Easing.getInterpolator("overshoot").get(v.toDouble()).toFloat()

    /**
     * Lets another thread waiting on the database lock run during a long transaction. The result
     * tells whether a yield actually happened.
     */
    override fun apply(db: SupportSQLiteDatabase): Boolean = db.yieldIfContendedSafely()


    override fun onItemClick(view: View, itemView: View, data: Any?) {
        // The item is only type-checked; no action follows.
        val dateData = data as DateData

    }
    companion object {
        fun joinWithInts(
            start: String,
            first: Int,
            middle: String,
            second: Int
        ) = StringBuilder(start)
            .append(first)
            .append(middle)
            .append(second)
            .toString()

        /**
         * Appends the current value and then increments it. For example, a counter at 5 appends
         * "5" and leaves 6 behind.
         */
        fun appendNextCount(
            counter: AtomicInteger,
            builder: StringBuilder
        ) = builder.append(counter.getAndIncrement()).toString()

        /**
         * An Int's hashCode is the value itself, so the result is (first + second) * multiplier.
         * For example, (3 + 4) * 31 gives 217. Large values wrap on overflow.
         */
        fun combineHash(
            first: Int,
            second: Int,
            multiplier: Int
        ) =
            (first.hashCode() + second) * multiplier

    }


}
