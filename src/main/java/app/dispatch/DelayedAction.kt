package app.dispatch

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

/**
 * Mode 0 and all other modes expect different types in first and second; a mismatch throws when
 * run.
 */
class DelayedAction(
    val mode: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> FragmentStrictMode.OooO0O0(first as String, second as Violation)
            else -> Toast.makeText(first as Context, second as CharSequence, Toast.LENGTH_LONG).show()
        }
    }
}
