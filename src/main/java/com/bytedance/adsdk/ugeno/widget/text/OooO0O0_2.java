package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.widget.TextView;

/**
 * The text widget's view.
 */
public class OooO0O0_2 extends TextView {
    public OooO0O0_2(Context context) {
        super(context);
    }
}
