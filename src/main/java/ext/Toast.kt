package ext

import androidx.fragment.app.Fragment
import toast.DateFunctionObserver

/** Shows a short toast, if the fragment is attached. */
fun Fragment.toast(message: String) {
    DateFunctionObserver.showToast(this, message)
}
