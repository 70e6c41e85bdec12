package com.bytedance.adsdk.lottie.ox.ox;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import animation.KeyframeAnimation;
import animation.TransformAnimation;
import app.task.TaskQueue;
import core.AnimationDrawable;
import effect.LayerEffect;
import keyframes.Keyframe;
import render.layer.ProgressCompleteListener;

/**
 * The base of every animation layer: its transform (under its parent layers'), its opacity and its
 * visibility, which the in/out animation sets: shown from the layer's in frame up to, not
 * including, its out frame.
 */
public abstract class OooO0O0_2 {
    /** The matrix that the last bounds call measured with. */
    public final Matrix OooOOO = new Matrix();
    public final s OooOOOo;
    public final AnimationDrawable OooOOOO;
    public final TransformAnimation OooOo0o;
    /** In/out animation: 1 while the layer is in, 0 outside. */
    public KeyframeAnimation OooOOo;
    /** Current alpha, 0..1, set from the alpha handed to the draw. */
    public float OooOooO = 1f;
    public OooO0O0_2 parentLayer;
    public boolean visible = true;
    private final Matrix matrix = new Matrix();
    private final List<KeyframeAnimation> animations = new ArrayList<>();

    public OooO0O0_2(AnimationDrawable drawable, s layerModel) {
        this.OooOOOO = drawable;
        this.OooOOOo = layerModel;
        this.OooOo0o = new TransformAnimation(layerModel.transform);
        if (layerModel.composition != null) {
            List<Keyframe> inOut = new ArrayList<>();
            inOut.add(new Keyframe<>(layerModel.composition, 0f, 0f, null, layerModel.composition.startFrame, layerModel.inFrame));
            inOut.add(new Keyframe<>(layerModel.composition, 1f, 1f, null, layerModel.inFrame, layerModel.outFrame));
            inOut.add(new Keyframe<>(layerModel.composition, 0f, 0f, null, layerModel.outFrame, null));
            OooOOo = new KeyframeAnimation(inOut);
            OooOOo.addListener(new ProgressCompleteListener(this));
            addAnimation(OooOOo);
            OooOOo.setProgress(0f);
        }
    }

    public void addAnimation(KeyframeAnimation animation) {
        animations.add(animation);
    }

    public void setProgress(float progress) {
        OooOo0o.setProgress(progress);
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }

    /** setVisible */
    public static void OooO(OooO0O0_2 layer, boolean visible) {
        if (layer.visible != visible) {
            layer.visible = visible;
            layer.OooOOOO.invalidateSelf();
        }
    }

    /** Draws the layer when visible, with its transform and opacity applied. */
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!visible) {
            return;
        }
        concatTransforms(matrix, parentMatrix, true);
        int alpha = (int) (parentAlpha / 255f * OooOo0o.getOpacity() / 100f * 255f);
        OooO0Oo(canvas, matrix, alpha);
    }

    private void concatTransforms(Matrix out, Matrix parentMatrix, boolean applyParents) {
        out.set(parentMatrix);
        if (applyParents) {
            List<OooO0O0_2> parents = new ArrayList<>();
            for (OooO0O0_2 p = parentLayer; p != null; p = p.parentLayer) {
                parents.add(0, p);
            }
            for (OooO0O0_2 p : parents) {
                out.preConcat(p.OooOo0o.getMatrix());
            }
        }
        out.preConcat(OooOo0o.getMatrix());
    }

    /** getBounds: empty here; OooOOO becomes the layer's full matrix. */
    public void OooO0O0(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        outBounds.set(0, 0, 0, 0);
        concatTransforms(OooOOO, parentMatrix, applyParentMatrix);
    }

    /** drawLayer: the matrix includes this layer's transform, the alpha its opacity. */
    public abstract void OooO0Oo(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    /** Takes the alpha handed to the draw (0..255) as the layer's current alpha. */
    public void OooO0oO(int parentAlpha) {
        OooOooO = parentAlpha / 255f;
    }

    /** The blur effect. */
    public LayerEffect OooOOO() {
        return OooOOOo.OooOo;
    }

    /** The drop-shadow effect. */
    public TaskQueue OooOOOO() {
        return OooOOOo.OooOo0o;
    }
}
