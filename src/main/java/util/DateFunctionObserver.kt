package util

import android.content.Context
import android.widget.Toast

/**
 * The toast helper that the detail page's binding calls from Java.
 */
object DateFunctionObserver {

    /** Shows a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
