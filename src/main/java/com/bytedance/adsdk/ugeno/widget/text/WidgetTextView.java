/*
 * Plain TextView that TextWidget creates and fills.
 */
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.widget.TextView;

/**
 * The text widget's view.
 */
public class WidgetTextView extends TextView {
    public WidgetTextView(Context context) {
        super(context);
    }
}
