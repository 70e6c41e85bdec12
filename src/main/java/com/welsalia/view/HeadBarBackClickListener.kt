/*
 * Runs the bar's own back listener if one is set; otherwise it finishes the hosting Activity.
 */
package com.welsalia.view

import android.app.Activity
import android.view.View

class HeadBarBackClickListener(private val bar: HeadBar) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the context is not an Activity, run yields null, so the elvis falls through to a
        // listener that is still null and nothing happens.
        v.takeIf { bar.onBackClickListener == null }?.run {
            (bar.context as? Activity)?.finish()
        }?:bar.onBackClickListener?.invoke()
    }
}
