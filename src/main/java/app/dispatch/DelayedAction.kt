package app.dispatch

import android.content.Context
import android.util.Log
import android.widget.Toast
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
            0 -> {
                // Strict mode's PENALTY_DEATH: log the violation for the named fragment, then throw it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $first", second as Violation)
                throw second
            }
            else -> Toast.makeText(first as Context, second as CharSequence, Toast.LENGTH_LONG).show()
        }
    }
}
