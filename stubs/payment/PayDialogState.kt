/*
 * Stand-in for the maker's pay module: the pay dialog on screen and the pay request that waits for
 * the user's answer. Nothing in the project opens that dialog; ActionClickListener answers it.
 */
package payment

import android.app.Dialog

object PayDialogState {
    @JvmField var currentDialog: Dialog? = null
    @JvmField var pendingRequest: PayRequest? = null
}

/** A pay request; onResult gets (paid, message, code). */
class PayRequest(val onResult: ((Boolean, String, String) -> Unit)?)
