/*
 * Offers a bouncing spline easing curve and a date-item click callback, along with helpers that
 * append values to a StringBuilder. One of them describes a RecyclerView's adapter, layout manager
 * and context.
 */
package app.calendar

import android.view.View
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import app.adapter.ViewPairWithDataCallback
import androidx.recyclerview.widget.RecyclerView
import com.elnevio.fororderingtakeoutfood.bean.DateData

class RecyclerTextHelper : Interpolator, ViewPairWithDataCallback<Any?> {
    /**
     * The spline climbs to 1.0 halfway through, dips to 0.8, rises again, wavers to 0.9 and ends
     * at 1.0, giving a settling bounce.
     */
    override fun getInterpolation(v: Float): Float = Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(v.toDouble()).toFloat()

    override fun onItemClick(view: View, itemView: View, data: Any?) {
        // The item is only type-checked; no action follows.
        val dateData = data as DateData

    }
    companion object {
        fun appendRecyclerValue(
            recyclerView: RecyclerView,
            builder: StringBuilder
        ) = builder
            // what RecyclerView's package-private exceptionLabel() gives
            .append(" $recyclerView, adapter:${recyclerView.adapter}, layout:${recyclerView.layoutManager}, context:${recyclerView.context}")
            .toString()


        /**
         * A char is appended as the character itself, not its code. For example, a builder holding
         * "x" with (7, ',') returns "x7,".
         */
        fun appendIntAndChar(
            builder: StringBuilder,
            value: Int,
            char: Char,
        ) = builder
            .append(value)
            .append(char)
            .toString()
        /**
         * Returns the builder rather than a string. For example, ("w=", 3, ", h=", 4, "") holds
         * "w=3, h=4".
         */
        fun newBuilderWith(
            first: String,
            second: Int,
            third: String,
            fourth: Int,
            fifth: String
        ) = StringBuilder(
            first,
        ).append(second)
            .append(third)
            .append(fourth)
            .append(fifth)


    }

}
