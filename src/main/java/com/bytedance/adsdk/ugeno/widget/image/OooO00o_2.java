package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image widget's view.
 */
public class OooO00o_2 extends ImageView {
    public OooO00o_2(Context context) {
        super(context);
    }
}
