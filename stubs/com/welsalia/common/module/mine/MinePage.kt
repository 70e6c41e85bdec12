/*
 * Stand-in for the maker's common library (com.welsalia.common): the plain layout of the pages
 * that the mine page opens, a title over a column of views.
 */
package com.welsalia.common.module.mine

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

internal fun minePage(context: Context, title: String, vararg views: View) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    setPadding(48, 48, 48, 48)
    addView(TextView(context).apply {
        text = title
        textSize = 20f
    })
    views.forEach { addView(it) }
}
