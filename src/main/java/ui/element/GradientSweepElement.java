/*
 * Wipes away the host view's drawing with a CLEAR paint while painting a white-to-transparent
 * gradient band over the revealed part, driven by the host's rubInProgress(). init reads the
 * direction, and onSizeChanged stores the size and builds a gradient whose white end sits at the
 * origin. draw clears the area the wipe has not reached, moves the gradient to the wipe edge with
 * a translate matrix and fills the other side with it. draw relies on onSizeChanged having built
 * the gradient for the current direction.
 */
package ui.element;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import com.bytedance.adsdk.ugeno.d.AnimatedProperty;
import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A UI element that applies a gradient sweep wipe animation.
 */
public final class GradientSweepElement extends BaseElement {
    public final Paint paint;
    public final Matrix matrix;
    public final Paint gradientPaint;
    public LinearGradient gradient;
    public final PorterDuffXfermode clearMode;
    public float width, height;
    public String direction;

    public GradientSweepElement(BaseWidget host, JSONObject config) {
        super(host, config);
        View view = host.getView();
        paint = new Paint();
        paint.setAntiAlias(true);
        // Own layer for the CLEAR erase in draw.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        gradientPaint = new Paint();
        matrix = new Matrix();
    }

    @Override
    public final void init() {
        direction = this.config.optString("direction", "left");
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        width = w;
        height = h;

        // Each gradient runs from transparent one full width or height away to white at 0, clamped
        // beyond that; an unhandled direction builds no gradient.
        switch (direction) {
            case "left":
                gradient = new LinearGradient(width, 0, 0, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                break;
            case "right":
                gradient = new LinearGradient(-width, 0, 0, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                break;
            case "top":
                gradient = new LinearGradient(0, height, 0, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                break;
            case "bottom":
                gradient = new LinearGradient(0, -height, 0, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP);
                break;
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        BaseWidget w = host;
        // Any Throwable from drawing, such as from an absent gradient, is caught and discarded, so
        // draw never throws.
        try {
            if (!(w.rubInProgress() > 0f)) {
                return;
            }

            int offsetWidth = (int) (width * w.rubInProgress());
            int offsetHeight = (int) (height * w.rubInProgress());
            paint.setXfermode(clearMode);

            // Maps the direction to a case index; any other value stays -1 and draws nothing.
            int i = -1;
            switch (direction) {
                case "right":
                    i = 0;
                    break;
                case "left":
                    i = 1;
                    break;
                case "bottom":
                    i = 2;
                    break;
                case "top":
                    i = 3;
                    break;
            }

            switch (i) {
                case 0: {

                    // Example, width 200 and progress 0.5: offsetWidth is 100, x 100 to 200 is
                    // cleared, and the gradient shifted by 100 is white at x 100 and transparent
                    // at x -100, so the band over 0 to 100 is brightest at the wipe edge and fades
                    // toward x 0.
                    canvas.drawRect(offsetWidth, 0, width, height, paint);
                    matrix.setTranslate(offsetWidth, 0);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    // Over the last tenth of progress the band fades: alpha is 255 minus 255 times
                    // progress, so 0.95 gives 12 and 1 gives 0.
                    if (w.rubInProgress() <= 1 && w.rubInProgress() > 0.9f) {
                        int alpha = (int) (255f - 255f * w.rubInProgress());
                        gradientPaint.setAlpha(alpha);
                    }
                    canvas.drawRect(0, 0, offsetWidth, height, gradientPaint);
                    break;
                }
                case 1: {
                    // Mirror of the right case: x 0 to width minus offsetWidth is cleared and the
                    // band covers the rest; width 200 at progress 0.5 clears 0 to 100, with white
                    // at x 100 fading toward x 300.
                    canvas.drawRect(0, 0, width - offsetWidth, height, paint);
                    matrix.setTranslate(width - offsetWidth, 0);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    if (w.rubInProgress() <= 1 && w.rubInProgress() > 0.9f) {
                        int alpha = (int) (255f - 255f * w.rubInProgress());
                        gradientPaint.setAlpha(alpha);
                    }
                    canvas.drawRect(width - offsetWidth, 0, width, height, gradientPaint);
                    break;
                }
                case 2: {
                    // Vertical form of the right case: rows from offsetHeight down are cleared and
                    // the band above them is white at offsetHeight.
                    canvas.drawRect(0, offsetHeight, width, height, paint);
                    matrix.setTranslate(0, offsetHeight);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    if (w.rubInProgress() <= 1 && w.rubInProgress() > 0.9f) {
                        int alpha = (int) (255f - 255f * w.rubInProgress());
                        gradientPaint.setAlpha(alpha);
                    }
                    canvas.drawRect(0, 0, width, offsetHeight, gradientPaint);
                    break;
                }
                case 3: {
                    // Vertical form of the left case: rows above height minus offsetHeight are
                    // cleared and the band below starts white at that row.
                    canvas.drawRect(0, 0, width, height - offsetHeight, paint);
                    matrix.setTranslate(0, height - offsetHeight);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);
                    if (w.rubInProgress() <= 1 && w.rubInProgress() > 0.9f) {
                        int alpha = (int) (255f - 255f * w.rubInProgress());
                        gradientPaint.setAlpha(alpha);
                    }
                    canvas.drawRect(0, height - offsetHeight, width, height, gradientPaint);
                    break;
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }

    }

    @Override
    public final ArrayList createAnimators() {
        ArrayList list = new ArrayList<>();
        // Unlike the other elements, these property names are fixed rather than taken from the
        // config type: "rubIn" and the one from AnimatedProperty.ALPHA.propertyName(), both running 0 to 1.
        list.add(PropertyValuesHolder.ofFloat("rubIn", 0f, 1f));
        list.add(PropertyValuesHolder.ofFloat(AnimatedProperty.ALPHA.propertyName(), 0f, 1f));
        return list;
    }
}
