/*
 * Stand-in for the AnyThink (TopOn) ad SDK (ad services are not rebuilt). Nothing is fetched:
 * a load answers on the main looper, with a placeholder ad for a placement id, or with a failure
 * when the placement id is empty. A placeholder ad is a plain view or dialog marked "广告".
 */
package com.anythink.core.api

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

internal object PlaceholderAd {

    private val main = Handler(Looper.getMainLooper())

    /** Answers the load of a placement on the main looper: info for a placeholder ad, or an error. */
    fun load(placementId: String, format: String, source: ATAdSourceStatusListener?, answer: (ATAdInfo?, AdError?) -> Unit) {
        main.post {
            val info = ATAdInfo(placementId, format)
            source?.onAdSourceAttempt(info)
            if (placementId.isEmpty()) {
                val error = AdError("3001", "no placement id")
                source?.onAdSourceLoadFail(info, error)
                answer(null, error)
            } else {
                source?.onAdSourceLoadFilled(info)
                answer(info, null)
            }
        }
    }

    /** The placeholder creative: "广告" on a grey block. */
    fun view(context: Context): TextView = TextView(context).apply {
        text = "广告"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        minHeight = 160
    }

    /** A full-screen placeholder ad with a "关闭" button; onClose runs when it is closed. */
    fun showDialog(activity: Activity, onClose: () -> Unit): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val close = TextView(activity).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            setPadding(32, 32, 32, 32)
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(close)
            addView(view(activity), LinearLayout.LayoutParams(-1, 0, 1f))
        })
        dialog.setOnDismissListener { onClose() }
        dialog.show()
        return dialog
    }
}
