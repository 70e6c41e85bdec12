/*
 * Stand-in for the maker's base library (com.welsalia.base): a card-like container that casts a
 * shadow (the platform's elevation shadow) under its content.
 */
package com.welsalia.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        elevation = 4 * resources.displayMetrics.density
    }
}
