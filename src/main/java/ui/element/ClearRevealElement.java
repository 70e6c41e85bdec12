/*
 * Erases parts of the host view with a CLEAR paint so its content is revealed along a configured
 * direction as the host's clearProgress() rises. init reads start and direction, onSizeChanged
 * fixes the size once, and draw scales that size by the progress to pick the area to erase.
 * createAnimators returns one holder, named by the config type, running from start to 1.
 */
package ui.element;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * ClearRevealElement - element for clear reveal effect.
 */
public final class ClearRevealElement extends BaseElement {
    public final Paint paint = new Paint();
    public final Path topPath;
    public final Path circlePath;
    public final Path bottomPath;
    public float height, width;
    public String direction;
    public final PorterDuffXfermode clearMode;
    public float start;
    public boolean widthPending = true, heightPending = true;

    public ClearRevealElement(BaseWidget host, JSONObject config) {
        super(host, config);
        paint.setAntiAlias(true);
        // Gives the view its own layer for the CLEAR drawing below to erase into.
        host.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        circlePath = new Path();
        topPath = new Path();
        bottomPath = new Path();
    }

    @Override
    public final void init() {
        JSONObject config = this.config;
        start = (float) config.optDouble("start", 0);
        direction = config.optString("direction", "center");
    }

    @Override
    public final ArrayList createAnimators() {
        PropertyValuesHolder value = PropertyValuesHolder.ofFloat(type, start, 1f);
        ArrayList list = new ArrayList<>();
        list.add(value);
        return list;
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        // Only the first positive width and height are kept: zero sizes are skipped and later
        // resizes are ignored, so a view that grows after its first layout keeps its first size.
        if (w > 0 && widthPending) {
            this.width = w;
            widthPending = false;
        }
        if (h > 0 && heightPending) {
            this.height = h;
            heightPending = false;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        BaseWidget w = host;
        // The negated comparison also returns on NaN progress; at zero nothing is erased.
        if (!(w.clearProgress() > 0f)) {
            return;
        }
        // Example: width 200, height 100 and progress 0.25 give offsetWidth 50 and offsetHeight
        // 25; the int cast truncates.
        int offsetWidth = (int) (width * w.clearProgress());
        int offsetHeight = (int) (height * w.clearProgress());
        paint.setXfermode(clearMode);

        // A direction other than the five handled values erases nothing.
        switch (direction) {
            case "center":
                circlePath.reset();
                topPath.reset();
                bottomPath.reset();
                // The radius is offsetWidth, taken from width only, and each half rectangle minus
                // the circle is cleared, so only the circle around the center stays visible; width
                // 200 at progress 0.25 shows a circle of radius 50.
                circlePath.addCircle(width / 2, height / 2, offsetWidth, Path.Direction.CW);
                topPath.addRect(width / 2, 0, width, height, Path.Direction.CW);
                topPath.op(circlePath, Path.Op.DIFFERENCE);
                bottomPath.addRect(0, 0, width / 2, height, Path.Direction.CW);
                bottomPath.op(circlePath, Path.Op.DIFFERENCE);
                canvas.drawPath(topPath, paint);
                canvas.drawPath(bottomPath, paint);
                break;
            case "left": {
                // Clears from the left edge to width minus offsetWidth, so the visible strip grows
                // from the right edge; width 200 and offsetWidth 50 clear 0 to 150.
                canvas.drawRect(0, 0, width - offsetWidth, height, paint);
                break;
            }
            case "right": {
                // Mirror of left: the visible strip grows from the left edge.
                canvas.drawRect(offsetWidth, 0, width, height, paint);
                break;
            }
            case "top": {
                // Same idea vertically: the visible band grows from the bottom edge here and from
                // the top edge in the bottom case.
                canvas.drawRect(0, 0, width, height - offsetHeight, paint);
                break;
            }
            case "bottom": {
                canvas.drawRect(0, offsetHeight, width, height, paint);
                break;
            }
        }
    }
}
