/*
 * Draws a filled circle at the view's center that grows and fades as the host's rippleProgress()
 * goes from 0 to 1. init resolves the color from the config, onSizeChanged stores the center, and
 * draw sizes and fades the circle from the progress.
 */
package ui.element;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;

import app.ui.GradientParser;

import org.json.JSONObject;

/**
 * Ripple element that creates animated circular ripple effects.
 */
public final class RippleElement extends BaseElement {
    public static final int DEFAULT_COLOR = Color.parseColor("#7ed321");
    public final Paint paint = new Paint();
    public int centerX, centerY;
    public int color;

    @Override
    public final ArrayList createAnimators() {
        PropertyValuesHolder value = PropertyValuesHolder.ofFloat(type, 0f, 1f);
        ArrayList list = new ArrayList<>();
        list.add(value);
        return list;
    }

    public RippleElement(BaseWidget host, JSONObject config) {
        super(host, config);
        paint.setAntiAlias(true);
    }

    @Override
    public final void init() {
        // Reads backgroundColor from the config, with DEFAULT_COLOR passed as the fallback.
        color = GradientParser.parseColorOrDefault(config.optString("backgroundColor"), DEFAULT_COLOR);
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public final void draw(Canvas canvas) {
        BaseWidget w = host;
        // Throwables, including any from the parent cast below, are caught and dropped.
        try {
            if (!(w.rippleProgress() > 0f)) {
                return;
            }
            paint.setColor(color);
            int alpha = (int) ((1 - w.rippleProgress()) * 255);
            paint.setAlpha(alpha);
            ((ViewGroup) w.getView().getParent()).setClipChildren(true);
            // The radius is twice the smaller half-size times progress: a 300×200 view at 0.5
            // gives center (150, 100), radius 100 and alpha 127; at 1 the radius is 200 and alpha
            // 0.
            canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * w.rippleProgress(), paint);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
