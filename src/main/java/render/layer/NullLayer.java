package render.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.ox.ox.s;

import core.AnimationDrawable;

public final class NullLayer extends com.bytedance.adsdk.lottie.ox.ox.OooO0O0_2 {
    public NullLayer(AnimationDrawable lottieDrawable, s layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public final void OooO0O0(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        super.OooO0O0(outBounds, parentMatrix, applyParentMatrix);
        // Always reports an empty rectangle, whatever the parent matrix.
        outBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void OooO0Oo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Draws nothing; only OooO0oO runs with the parent alpha.
        OooO0oO(parentAlpha);
    }
}
