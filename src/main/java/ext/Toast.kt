package ext

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows a short toast, if the fragment is attached. */
fun Fragment.toast(message: String) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}
