package ext

import androidx.fragment.app.Fragment
import toast.ToastHelper

/** Shows a short toast, if the fragment is attached. */
fun Fragment.toast(message: String) {
    ToastHelper.showToast(this, message)
}
