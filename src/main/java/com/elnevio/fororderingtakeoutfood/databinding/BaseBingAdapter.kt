package com.elnevio.fororderingtakeoutfood.databinding

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/*
 * The binding adapters of the layouts (called by the binding classes as BaseBingAdapterKt.x from
 * Java and as x from Kotlin).
 */

/**
 * Shows the view, or hides it: INVISIBLE when isInvisible is true, else GONE. The animation of
 * the change, if given, starts when the visibility changes.
 */
fun isShow(view: View, isShow: Boolean, isInvisible: Boolean?, showAnimation: Animation?, hideAnimation: Animation?) {
    val visibility = if (isShow) View.VISIBLE else if (isInvisible == true) View.INVISIBLE else View.GONE
    if (view.visibility == visibility) return
    (if (isShow) showAnimation else hideAnimation)?.let { view.startAnimation(it) }
    view.visibility = visibility
}

/** Sets the click listener; a click within interval ms (default 500) of the last one is dropped. */
fun throttleClick(view: View, listener: View.OnClickListener?, interval: Long?) {
    if (listener == null) {
        view.setOnClickListener(null)
        return
    }
    var last: Long? = null
    view.setOnClickListener {
        val now = SystemClock.uptimeMillis()
        if (last == null || now - last!! >= (interval ?: 500L)) {
            last = now
            listener.onClick(it)
        }
    }
}

fun bindThrottleClick(view: View, onClick: Function0<Unit>?, interval: Long?) =
    throttleClick(view, onClick?.let { View.OnClickListener { it() } }, interval)

/** Adds paint flags (e.g. 16, strike-through) to the text. */
fun bindTextPaintFlags(view: TextView, flags: Int) {
    view.paintFlags = view.paintFlags or flags
}

/** Loads the image at url (Glide); the placeholder shows meanwhile, the error drawable on failure. */
fun bindSrcToImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(placeholder ?: error)
    } else {
        Glide.with(view).load(url).placeholder(placeholder).error(error ?: placeholder).into(view)
    }
}
