/*
 * Draws the drawable's custom view in place of the layer. The view is sized to the layer data
 * scaled by display density and clipped to a rounded rectangle. Without layer data the size stays
 * -1 and nothing is drawn.
 */
package render.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import core.AnimationDrawable;
import util.DisplayUtils;

public final class ViewLayer extends CustomLayer {
    public int viewWidth = -1;
    public int viewHeight = -1;
    public Path clipPath = null;

    public ViewLayer(AnimationDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        if (layerData != null) {
            float scale = DisplayUtils.getDensity();
            viewWidth = (int) (layerData.width * scale);
            viewHeight = (int) (layerData.height * scale);
            RectF rectF = new RectF();
            rectF.set(0, 0, viewWidth, viewHeight);
            Path path = new Path();
            clipPath = path;
            // The corner radius is 40 density-independent units. For example, at density 3 a 300
            // by 150 layer becomes a 900 by 450 path with 120-pixel corners.
            float defaultRoundedRadius = scale * 40;
            path.addRoundRect(rectF, defaultRoundedRadius, defaultRoundedRadius, Path.Direction.CW);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        View view = lottieDrawable.customView;
        // viewWidth is positive only after the constructor has built clipPath, so a positive width
        // also guarantees a clip path exists.
        if (viewWidth <= 0 || view == null) {
            return;
        }
        canvas.save();
        canvas.concat(parentMatrix);
        setCurrentAlpha(parentAlpha);
        float alpha = currentAlpha;
        int w = viewWidth;
        int h = viewHeight;
        // On every draw, the view is laid out, measured exactly and laid out again at the layer
        // size. Its alpha is set before the rounded clip is applied.
        view.layout(0, 0, w, h);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setAlpha(alpha);
        canvas.clipPath(clipPath);
        view.draw(canvas);
        canvas.restore();
    }
}
