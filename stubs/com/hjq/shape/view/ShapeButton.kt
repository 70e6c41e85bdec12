/*
 * Stand-in for the ShapeView library's ShapeButton (com.hjq.shape, not served): a Button; the
 * library's shape attributes (corners, strokes) are not drawn.
 */
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ShapeButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
