package com.elnevio.fororderingtakeoutfood.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welsalia.view.HeadBar

/*
 * The app's own binding adapters (called as DataBindingAdapterKt.x from Java and as x from Kotlin).
 */

/** Sets the view's top margin to the status bar's height plus extra px. */
fun marginStatusBar(view: View, extra: Int) {
    val resources = view.resources
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = height + extra
        view.layoutParams = it
    }
}

/** Shows the drawable resource; 0 clears the image. */
fun loadImageRes(view: ImageView, res: Int) {
    if (res == 0) view.setImageDrawable(null) else view.setImageResource(res)
}

fun setHeadTitle(headBar: HeadBar, title: String?) = headBar.setTitle { it.text = title }

/** Hands an observed value to the function (the observers of this package forward to it). */
fun onObserverChanged(value: Any?, function: Function1<Any?, *>) {
    function(value)
}
