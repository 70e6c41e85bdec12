package insets

import android.content.Context

object GridSpacingUtil {

    /** dp in pixels, rounded. */
    fun dp(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
