package render.layer;

import app.task.TaskQueue;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.ox.ox.OooO00o_2;
import com.bytedance.adsdk.lottie.ox.ox.s;

import java.util.Collections;

import content.ContentGroup;
import core.AnimationDrawable;
import core.Composition;
import effect.LayerEffect;
import shape.ShapeGroup;

public final class CompositionLayer extends com.bytedance.adsdk.lottie.ox.ox.OooO0O0_2 {
    public final ContentGroup compositionContainer;
    public final OooO00o_2 composition;

    public CompositionLayer(AnimationDrawable lottieDrawable, s layerModel, OooO00o_2 composition, Composition fontAssetsDelegate) {
        super(lottieDrawable, layerModel);
        this.composition = composition;
        this.compositionContainer = new ContentGroup(lottieDrawable, this, new ShapeGroup("__container", layerModel.OooO00o, false), fontAssetsDelegate);
        this.compositionContainer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public final void OooO0O0(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        super.OooO0O0(outBounds, parentMatrix, applyParentMatrix);
        // The container is measured against OooOOO rather than parentMatrix.
        this.compositionContainer.getBounds(outBounds, this.OooOOO, applyParentMatrix);
    }

    @Override
    public final void OooO0Oo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        OooO0oO(parentAlpha);
        this.compositionContainer.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final LayerEffect OooOOO() {
        LayerEffect textProperties = this.OooOOOo.OooOo;
        return textProperties != null ? textProperties : this.composition.OooOOOo.OooOo;
    }

    @Override
    public final TaskQueue OooOOOO() {
        TaskQueue taskQueue = this.OooOOOo.OooOo0o;
        return taskQueue != null ? taskQueue : this.composition.OooOOOo.OooOo0o;
    }
}
