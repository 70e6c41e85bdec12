package util

import android.content.Context

/**
 * The toast helper that the detail page's binding calls from Java.
 */
object ToastHelper {

    /** Shows a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) = toast.ToastHelper.showToast(context, message)
}
