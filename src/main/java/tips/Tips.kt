/*
 * Two Fragment shortcuts; message and error both show the same toast.
 */
package tips

import androidx.fragment.app.Fragment
import ext.toast

fun Fragment.showMessage(message: String) = toast(message)

fun Fragment.showErrorMessage(message: String) = toast(message)
