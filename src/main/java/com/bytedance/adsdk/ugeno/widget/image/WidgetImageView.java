/*
 * Plain ImageView that ImageWidget creates and fills.
 */
package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image widget's view.
 */
public class WidgetImageView extends ImageView {
    public WidgetImageView(Context context) {
        super(context);
    }
}
