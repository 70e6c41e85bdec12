/*
 * Stand-in for com.haibin:calendarview (not on Maven Central): the layout that holds a
 * CalendarView above the page's content.
 */
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CalendarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
