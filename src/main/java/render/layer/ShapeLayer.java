/*
 * Draws a layer made of shapes. The constructor wraps the layer model's shapes in a ContentGroup
 * named "__container", and bounds and drawing are passed on to that group. Blur and drop shadow
 * are read from this layer's model first. When a field there is null, the value comes from the
 * model of the composition layer given to the constructor.
 */
package render.layer;

import app.task.TaskQueue;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.ox.ox.BaseLayer;
import com.bytedance.adsdk.lottie.ox.ox.CompositionLayer;
import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import java.util.Collections;

import content.ContentGroup;
import core.AnimationDrawable;
import core.Composition;
import effect.LayerEffect;
import shape.ShapeGroup;

public final class ShapeLayer extends BaseLayer {
    public final ContentGroup compositionContainer;
    public final CompositionLayer compositionLayer;

    public ShapeLayer(AnimationDrawable lottieDrawable, LayerModel layerModel, CompositionLayer compositionLayer, Composition composition) {
        super(lottieDrawable, layerModel);
        this.compositionLayer = compositionLayer;
        this.compositionContainer = new ContentGroup(lottieDrawable, this, new ShapeGroup("__container", layerModel.shapes, false), composition);
        // Two empty lists are given as the container's contents right after it is built.
        this.compositionContainer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        super.getBounds(outBounds, parentMatrix, applyParentMatrix);
        // The container is measured against boundsMatrix rather than parentMatrix.
        this.compositionContainer.getBounds(outBounds, this.boundsMatrix, applyParentMatrix);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // The alpha is recorded on the layer first, and then the same parentAlpha and parentMatrix
        // go to the container unchanged.
        setCurrentAlpha(parentAlpha);
        this.compositionContainer.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final LayerEffect getBlurEffect() {
        LayerEffect blurEffect = this.layerModel.blurEffect;
        // The layer's own blur wins; only a null falls back to the composition layer's model,
        // which may itself give null.
        return blurEffect != null ? blurEffect : this.compositionLayer.layerModel.blurEffect;
    }

    @Override
    public final TaskQueue getDropShadow() {
        TaskQueue dropShadow = this.layerModel.dropShadow;
        // Same rule as the blur: the layer's own drop shadow first, then the composition layer's,
        // and possibly null.
        return dropShadow != null ? dropShadow : this.compositionLayer.layerModel.dropShadow;
    }
}
