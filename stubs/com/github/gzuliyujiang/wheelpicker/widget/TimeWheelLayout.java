package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidPicker's time wheel layout (served only outside Maven Central): the row
 * that holds the hour, minute and second wheels.
 */
public class TimeWheelLayout extends LinearLayout {
    public TimeWheelLayout(Context context) {
        super(context);
    }
}
