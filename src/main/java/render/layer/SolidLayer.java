package render.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.ox.ox.s;

import animation.KeyframeAnimation;
import core.AnimationDrawable;
import graphics.FunctionObserver;

public final class SolidLayer extends com.bytedance.adsdk.lottie.ox.ox.OooO0O0_2 {
    public final RectF bounds = new RectF();
    public final FunctionObserver paint = new FunctionObserver();
    public final float[] points = new float[8];
    public final Path path = new Path();
    public final s solidModel;

    public SolidLayer(AnimationDrawable lottieDrawable, s layerModel) {
        super(lottieDrawable, layerModel);
        this.solidModel = layerModel;
        // Starts fully transparent; the real alpha is computed and set on every draw.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.OooOO0o);
    }

    @Override
    public final void OooO0O0(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        super.OooO0O0(outBounds, parentMatrix, applyParentMatrix);
        // Bounds are the solid's width and height mapped through OooOOO, not the raw size.
        bounds.set(0.0f, 0.0f, solidModel.OooOO0, solidModel.OooOO0O);
        OooOOO.mapRect(bounds);
        outBounds.set(bounds);
    }

    @Override
    public final void OooO0Oo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        OooO0oO(parentAlpha);
        int color = solidModel.OooOO0o;
        int colorAlpha = Color.alpha(color);
        // A fully transparent solid color draws nothing, whatever the opacity.
        if (colorAlpha == 0) {
            return;
        }
        KeyframeAnimation opacityAnimation = OooOo0o.opacity;
        int opacity = opacityAnimation == null ? 100 : ((Integer) opacityAnimation.getValue()).intValue();
        // Combines color alpha, opacity percent and parent alpha. For example, 255, 50 and 255
        // give 127.5, which is truncated to 127.
        int alpha = (int) (colorAlpha / 255.0f * opacity / 100.0f * (parentAlpha / 255.0f) * 255.0f);
        FunctionObserver paint = this.paint;
        paint.setAlpha(alpha);
        if (alpha > 0) {
            float[] points = this.points;
            // Corners are taken in order (0,0), (w,0), (w,h), (0,h) and mapped through
            // parentMatrix, so rotation or skew gives a true quad.
            points[1] = 0.0f;
            points[0] = 0.0f;
            s model = this.solidModel;
            float f = model.OooOO0;
            points[3] = 0.0f;
            points[2] = f;
            points[5] = model.OooOO0O;
            points[4] = f;
            points[6] = 0.0f;
            points[7] = model.OooOO0O;
            parentMatrix.mapPoints(points);
            Path path = this.path;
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
