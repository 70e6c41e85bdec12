/*
 * Stand-in for the dialog library com.rainy.dialog (not served): shows a dialog that a
 * DialogSetup fills (its content view and listeners) just before it is shown.
 */
package com.rainy.dialog

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

/** Fills a dialog: sets its content view and wires its buttons; dismiss() closes it. */
fun interface DialogSetup {
    fun setup(dialog: Dialog)
}

object DialogFactory {

    fun create(setup: DialogSetup) = Launcher(setup)

    class Launcher(private val setup: DialogSetup) {

        fun show(activity: Activity): Dialog = Dialog(activity).apply {
            setup.setup(this)
            show()
        }

        fun show(fragment: Fragment): Dialog = show(fragment.requireActivity())
    }
}

/** The same launcher under the other name the app calls it by. */
typealias DialogLauncher = DialogFactory
