package toast

import androidx.fragment.app.Fragment
import ext.toast

object ToastUtil {

    /** A short toast over the fragment's page (ext.toast). */
    fun showToast(fragment: Fragment, message: String) = fragment.toast(message)
}
