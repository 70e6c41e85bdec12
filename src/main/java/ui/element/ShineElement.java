/*
 * Sweeps a slanted band of light across the host view, clipped to its rounded corners, as the
 * host's shineProgress() rises. init turns the config into a band width in pixels and either
 * gradient colors or a solid color with faint edges. onSizeChanged stores the size and rebuilds
 * the rounded clip path, and draw builds the band for the current progress and shades it across
 * its width.
 */
package ui.element;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;

import app.ui.GradientParser;
import app.ui.ViewUtils;

import org.json.JSONObject;

/**
 * Shine effect element.
 */
public final class ShineElement extends BaseElement {
    public static final float TAN_30;
    public static final float COS_30;
    public static final float SIN_30;

    public final Paint paint = new Paint();
    public GradientParser.GradientConfig gradient;
    public final Path clipPath;
    public final float cornerRadius;
    public final Path shinePath;
    public int shineWidth;
    public int shineColor;
    public float shineSpan;
    public int viewWidth, viewHeight;
    public boolean useGradient;
    public int solidColor;

    static {
        // Precomputed 30-degree ratios; the band's edges lean TAN_30 pixels sideways per pixel of
        // height.
        double radians = (float) Math.toRadians(30.0);
        TAN_30 = (float) Math.tan(radians);
        COS_30 = (float) Math.cos(radians);
        SIN_30 = (float) Math.sin(radians);
    }

    @Override
    public final ArrayList createAnimators() {
        PropertyValuesHolder value = PropertyValuesHolder.ofFloat(type, 0f, 1f);
        ArrayList list = new ArrayList<>();
        list.add(value);
        return list;
    }

    public ShineElement(BaseWidget host, JSONObject config) {
        super(host, config);
        paint.setAntiAlias(true);
        clipPath = new Path();
        // Taken once here, so later changes to the host's radius are not picked up by the clip
        // path.
        cornerRadius = host.currentBorderRadius();
        shinePath = new Path();
    }

    @Override
    public final void init() {
        Context context = host.getView().getContext();
        // Band width defaults to 30 dp, converted to pixels.
        shineWidth = (int) ViewUtils.dpToPx(context, config.optInt("shineWidth", 30));
        String background = "linear-gradient(90deg, rgba(255, 255, 255, 0) 0%, rgba(255, 255, 255, 0.25) 30%, rgba(255, 255, 255, 0.3) 50%, rgba(255, 255, 255, 0.25) 70%, rgba(255, 255, 255, 0) 100%)";
        // The default gradient applies when the key is missing, and again below when the value is
        // empty.
        background = config.optString("backgroundColor", background);
        if (TextUtils.isEmpty(background)) {
            background = "linear-gradient(90deg, rgba(255, 255, 255, 0) 0%, rgba(255, 255, 255, 0.25) 30%, rgba(255, 255, 255, 0.3) 50%, rgba(255, 255, 255, 0.25) 70%, rgba(255, 255, 255, 0) 100%)";
        }

        // Values starting with linear are parsed as a gradient, anything else as one color.
        if (background.startsWith("linear")) {
            // Set here rather than by a field initializer, which would run after init().
            useGradient = true;
            gradient = GradientParser.parseGradient(background);
        } else {
            solidColor = GradientParser.parseColor(background);
            // Edges of the shine use the same color with a low alpha
            shineColor = (solidColor & 0xFFFFFF) | 0x20000000;
            useGradient = false;
        }

        // Band width measured across the slant: a 30 px horizontal width spans about 26 px
        // perpendicular to its edges.
        shineSpan = COS_30 * shineWidth;
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        try {
            RectF rect = new RectF(0, 0, w, h);
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        } catch (Throwable e) {
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public final void draw(Canvas canvas) {
        try {
            if (!(host.shineProgress() > 0f)) {
                return;
            }
            // The band's top-left corner moves from 0 to width plus TAN_30 times width, so at
            // progress 1 it has fully left the view whenever the view is no taller than wide;
            // width 300, height 100 and progress 0.5 give currentLeft about 236.6 and bottomLeft
            // about 178.9.
            float currentLeft = (TAN_30 * viewWidth + viewWidth) * host.shineProgress();
            shinePath.reset();
            shinePath.moveTo(currentLeft, 0);
            // The shine band is slanted by 30 degrees
            float bottomLeft = currentLeft - TAN_30 * viewHeight;
            shinePath.lineTo(bottomLeft, viewHeight);
            shinePath.lineTo(bottomLeft + shineWidth, viewHeight);
            shinePath.lineTo(currentLeft + shineWidth, 0);
            shinePath.close();

            LinearGradient shader;
            // The shader axis points along (COS_30, SIN_30), perpendicular to the band's edges,
            // and its length equals shineSpan, so the colors spread exactly across the band; null
            // positions space them evenly.
            float endX = currentLeft + shineSpan * COS_30;
            float endY = shineSpan * SIN_30;
            if (useGradient && gradient != null) {
                shader = new LinearGradient(currentLeft, 0f, endX, endY,
                        gradient.colors, null, Shader.TileMode.CLAMP);
            } else {
                shader = new LinearGradient(currentLeft, 0f, endX, endY,
                        new int[]{shineColor, solidColor, shineColor}, null, Shader.TileMode.CLAMP);
            }
            // A new shader is built on each call because its endpoints follow the progress.
            paint.setShader(shader);
            if (clipPath != null) {
                // Intersecting with the rounded rectangle keeps the band inside the view's
                // corners.
                canvas.clipPath(clipPath, Region.Op.INTERSECT);
            }
            canvas.drawPath(shinePath, paint);
        } catch (Throwable e) {
        }
    }
}
