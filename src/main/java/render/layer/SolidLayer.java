/*
 * Fills a rectangle of the model's solid width and height with the model's solid color. The
 * corners are mapped through the parent matrix by hand and drawn as a path. The color's alpha is
 * scaled by the transform opacity and the parent alpha. Bounds come from the same size mapped
 * through boundsMatrix.
 */
package render.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.animation.LPaint;
import com.bytedance.adsdk.lottie.ox.ox.BaseLayer;
import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import animation.KeyframeAnimation;
import core.AnimationDrawable;

public final class SolidLayer extends BaseLayer {
    public final RectF bounds = new RectF();
    public final LPaint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch buffer for the four corners as x,y pairs, reused on every draw so no new array is
     * allocated per frame.
     */
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final LayerModel solidModel;

    public SolidLayer(AnimationDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        this.solidModel = layerModel;
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.solidColor);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        super.getBounds(outBounds, parentMatrix, applyParentMatrix);
        // Bounds are the solid's width and height mapped through boundsMatrix, not the raw size.
        bounds.set(0.0f, 0.0f, solidModel.solidWidth, solidModel.solidHeight);
        boundsMatrix.mapRect(bounds);
        outBounds.set(bounds);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        setCurrentAlpha(parentAlpha);
        int color = solidModel.solidColor;
        int colorAlpha = Color.alpha(color);
        // A fully transparent color skips all opacity work and drawing.
        if (colorAlpha == 0) {
            return;
        }
        KeyframeAnimation opacityAnimation = transform.opacity;
        int opacity = opacityAnimation == null ? 100 : ((Integer) opacityAnimation.getValue()).intValue();
        // Combines three factors: the color alpha, the opacity percent (100 when there is no
        // opacity animation) and the parent alpha. For example, color alpha 255, opacity 50 and
        // parent alpha 255 give 127.5, which is truncated to 127.
        int alpha = (int) (colorAlpha / 255.0f * opacity / 100.0f * (parentAlpha / 255.0f) * 255.0f);
        paint.setAlpha(alpha);
        if (alpha > 0) {
            points[1] = 0.0f;
            points[0] = 0.0f;
            points[3] = 0.0f;
            points[2] = solidModel.solidWidth;
            points[5] = solidModel.solidHeight;
            points[4] = solidModel.solidWidth;
            points[6] = 0.0f;
            points[7] = solidModel.solidHeight;
            // Corners run (0,0), (w,0), (w,h), (0,h) and are mapped into canvas space here, since
            // the canvas itself is not transformed.
            parentMatrix.mapPoints(points);
            path.reset();
            path.moveTo(this.points[0], this.points[1]);
            path.lineTo(this.points[2], this.points[3]);
            path.lineTo(this.points[4], this.points[5]);
            path.lineTo(this.points[6], this.points[7]);
            path.lineTo(this.points[0], this.points[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
