/*
 * Short toasts from a Context or a Fragment, exposed to Java as static methods; showTip is the
 * same as the fragment form.
 */
package toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short messages over a page. */
object ToastHelper {

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        // A fragment with no context gets no toast and raises no error.
        fragment.context?.let { showToast(it, message) }
    }

    @JvmStatic
    fun showTip(fragment: Fragment, message: String) = showToast(fragment, message)
}
