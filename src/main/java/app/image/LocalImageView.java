package app.image;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.widget.image.ImageWidget;

import app.ui.GradientParser;

public abstract class LocalImageView extends ImageWidget {

    private int textColor = Color.BLACK;

    public LocalImageView(Context c) {
        super(c);
    }

    @Override
    public void applyAttributes() {
        src = resolveLocalUrl(src);
        // The colour filter and scale type are set after super.applyAttributes() so they apply on top of what
        // the base class configured.
        super.applyAttributes();
        view.setColorFilter(textColor);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private String resolveLocalUrl(String s) {
        String resolved = resolvePath(s);
        // An empty or null resolved path yields an empty src rather than a bare scheme.
        return TextUtils.isEmpty(resolved) ? "" : "local://" + resolved;
    }


    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "textColor":
                textColor = GradientParser.parseColor(value);
                break;
        }
    }

    public abstract String resolvePath(String s);
}
