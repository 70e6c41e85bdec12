/*
 * Routes a click by mode: mode 0 fires the action callback of the BaseAdapter target. Any other
 * mode dismisses a payment dialog and reports a failed result to the pending payment request.
 */
package app.adapter

import android.app.Dialog
import android.view.View
import com.welsalia.base.arch.list.adapter.BaseAdapter
import payment.PayDialogState

class ActionClickListener(val target: Any?, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val adapter = target as BaseAdapter
                adapter.actionCallback?.onAction()
            }
            else -> {
                val dialog = target as Dialog?
                dialog?.dismiss()
                PayDialogState.currentDialog = null
                PayDialogState.pendingRequest?.onResult?.invoke(false, "用户确定支付", "3")
                // Cleared only after its callback runs, so a repeated click finds null and invokes
                // nothing.
                PayDialogState.pendingRequest = null
            }
        }
    }
}
