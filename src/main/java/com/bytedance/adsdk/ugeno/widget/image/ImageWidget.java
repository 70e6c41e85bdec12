package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import app.imageloader.ImageLoaderConfig;
import app.ui.ViewUtils;

/**
 * Image widget. "src" is either "local://name", a drawable of the app looked up by name, or a URL
 * loaded through ImageLoaderConfig's image loader.
 */
public class ImageWidget extends BaseWidget<WidgetImageView> {
    protected String src;

    public ImageWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new WidgetImageView(context);
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        if ("src".equals(key)) {
            src = value;
        }
    }

    @Override
    public void applyAttributes() {
        super.applyAttributes();
        if (TextUtils.isEmpty(src)) {
            view.setImageDrawable(null);
        } else if (src.startsWith("local://")) {
            int id = context.getResources().getIdentifier(src.substring("local://".length()), "drawable", context.getPackageName());
            view.setImageDrawable(id == 0 ? null : context.getDrawable(id));
        } else {
            final WidgetImageView imageView = view;
            // The bitmap is set on the main thread, on the view captured when the load started.
            ImageLoaderConfig.getInstance().imageLoader.dq(context.getApplicationContext(), src,
                    bitmap -> ViewUtils.runOnMainThread(() -> imageView.setImageBitmap(bitmap)));
        }
    }
}
