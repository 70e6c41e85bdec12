package app.richtext;

import rom.RomHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.bytedance.adsdk.ugeno.widget.text.TextWidget;

import app.imageloader.ImageLoaderConfig;

import app.ui.GradientParser;

/**
 * TextView with support for drawable images positioned relative to text.
 */
public final class DrawableTextView extends TextWidget {

    public String imageUrl;
    public String direction = "row";

    public int highlightTextColor;
    public int highlightBgColor;
    public GradientParser.GradientConfig gradientBackground;
    /**
     * Each flag is set once its attribute is seen; without it, pressing leaves that colour to the
     * base class.
     */
    public boolean hasHighlightTextColor;
    public boolean hasHighlightBackground;

    public DrawableTextView(Context ctx) {
        super(ctx);
    }

    public static Context contextOf(DrawableTextView view) {
        return view.context;
    }

    @Override
    public void applyPressedLook() {
        super.applyPressedLook();
        if (hasHighlightTextColor) {
            view.setTextColor(highlightTextColor);
        }
        if (hasHighlightBackground) {
            // isGradient is set in the "highlightBackgroundColor" case and picks the gradient over the
            // solid colour.
            if (isGradient) {
                showGradient(gradientBackground);
            } else {
                showBackgroundColor(highlightBgColor);
            }
        }
    }

    @Override
    public void clearPressedLook() {
        super.clearPressedLook();
        if (hasHighlightTextColor) {
            // Restores the normal text colour held by the base class.
            view.setTextColor(textColor);
        }
        if (hasHighlightBackground) {
            if (isGradient) {
                // isGradient was last set by the highlight attribute, so the restore follows the
                // highlight's kind: a gradient highlight restores gradient, and a solid one
                // restores backgroundColor.
                showGradient(gradient);
            } else {
                showBackgroundColor(backgroundColor);
            }
        }
    }

    @Override
    public void applyAttributes() {
        super.applyAttributes();
        // The image reloads on every applyAttributes() call, replacing any earlier drawable.
        loadImage();
        view.setGravity(Gravity.CENTER);
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "highlightTextColor":
            case "highlightedTextColor":
                highlightTextColor = GradientParser.parseColor(value);
                hasHighlightTextColor = true;
                break;
            case "highlightBackgroundColor":
                // For example, a value starting with linear-gradient takes the gradient branch,
                // while "#ff0000" goes through parseColor.
                if (!TextUtils.isEmpty(value) && value.startsWith("linear-gradient")) {
                    isGradient = true;
                    gradientBackground = GradientParser.parseGradient(value);
                } else {
                    highlightBgColor = GradientParser.parseColor(value);
                    isGradient = false;
                }
                hasHighlightBackground = true;
                break;
            case "direction":
                direction = value;
                break;
            case "image":
                imageUrl = value;
                break;
        }
    }

    public final void loadImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Existing compound drawables are cleared first, so a failed or pending load leaves no
        // stale image.
        view.setCompoundDrawables(null, null, null, null);
        if (imageUrl.startsWith("local://")) {
            // Any failure in the lookup or loading is swallowed, leaving the text without an
            // image.
            try {
                String assetName = imageUrl.replace("local://", "");
                Context ctx = context;
                int id = RomHelper.getDrawableId(ctx, assetName);
                Drawable drawable = ctx.getDrawable(id);
                applyDrawable(drawable);
            } catch (Throwable ignored) {
                // ignored
            }
        } else {
            // Remote URLs load asynchronously, and the bitmap is applied later on the main thread.
            ImageLoaderConfig.getInstance().imageLoader.dq(appContext, imageUrl, new BitmapCallback(this));
        }
    }

    public final void applyDrawable(Drawable drawable) {
        if (drawable == null) return;
        // Direction picks the side: row puts the image left, row_reverse right, column top and
        // column_reverse bottom; any other value falls back to left.
        switch (direction) {
            case "row":
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case "row_reverse":
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case "column":
                view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
            case "column_reverse":
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                break;
            default:
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
        }
    }
}
