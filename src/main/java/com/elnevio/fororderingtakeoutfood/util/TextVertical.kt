package com.elnevio.fororderingtakeoutfood.util

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A TextView that writes its text from top to bottom, a character a line. */
class TextVertical(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text?.toList()?.joinToString("\n"), type)
    }
}
