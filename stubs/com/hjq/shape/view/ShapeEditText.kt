/*
 * Stand-in for the ShapeView library's ShapeEditText (com.hjq.shape, not served): an EditText;
 * the library's shape attributes (corners, strokes) are not drawn.
 */
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ShapeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
