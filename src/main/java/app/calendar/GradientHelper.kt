/*
 * Provides a date-item click callback plus helpers that tint a gradient drawable, convert a pixel
 * size through ViewUtils, and build a string around a long value.
 */
package app.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.adapter.ViewPairWithDataCallback
import app.ui.ViewUtils
import com.elnevio.fororderingtakeoutfood.bean.DateData

class GradientHelper  : ViewPairWithDataCallback<Any?> {

    override fun onItemClick(view: View, itemView: View, data: Any?) {
        // The item is only type-checked; no action follows.
        val dateData = data as DateData
    }

    companion object {
        fun setColorAndConvert( color: String, target: GradientDrawable, context: Context, px: Float): Int {
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for any other string, before the conversion runs.
            target.setColor(Color.parseColor(color))
            return ViewUtils.pxToDp(context, px)
        }

        /**
         * Returns the builder itself, so callers can keep appending. For example, ("id=", 42L,
         * ";") holds "id=42;".
         */
        fun joinWithLong(prefix: String, value: Long, suffix: String): StringBuilder {
            return StringBuilder(prefix)
                .append(value)
                .append(suffix)
        }
    }
}
