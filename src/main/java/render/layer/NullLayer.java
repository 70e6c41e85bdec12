/*
 * Layer with no content of its own: it keeps the base layer's behaviour but reports empty bounds
 * and paints nothing.
 */
package render.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.ox.ox.BaseLayer;
import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import core.AnimationDrawable;

public final class NullLayer extends BaseLayer {
    public NullLayer(AnimationDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        super.getBounds(outBounds, parentMatrix, applyParentMatrix);
        // Whatever the base call wrote is replaced, so this layer always reports a zero rectangle.
        outBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Draws nothing; only setCurrentAlpha runs with the parent alpha.
        setCurrentAlpha(parentAlpha);
    }
}
