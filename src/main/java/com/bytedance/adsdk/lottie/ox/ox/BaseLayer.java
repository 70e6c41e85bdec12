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
public abstract class BaseLayer {
    /** The matrix that the last bounds call measured with. */
    public final Matrix boundsMatrix = new Matrix();
    public final LayerModel layerModel;
    public final AnimationDrawable lottieDrawable;
    public final TransformAnimation transform;
    /** In/out animation: 1 while the layer is in, 0 outside. */
    public KeyframeAnimation inOutAnimation;
    /** Current alpha, 0..1, set from the alpha handed to the draw. */
    public float currentAlpha = 1f;
    public BaseLayer parentLayer;
    public boolean visible = true;
    private final Matrix matrix = new Matrix();
    private final List<KeyframeAnimation> animations = new ArrayList<>();

    public BaseLayer(AnimationDrawable drawable, LayerModel layerModel) {
        this.lottieDrawable = drawable;
        this.layerModel = layerModel;
        this.transform = new TransformAnimation(layerModel.transform);
        if (layerModel.composition != null) {
            List<Keyframe> inOut = new ArrayList<>();
            inOut.add(new Keyframe<>(layerModel.composition, 0f, 0f, null, layerModel.composition.startFrame, layerModel.inFrame));
            inOut.add(new Keyframe<>(layerModel.composition, 1f, 1f, null, layerModel.inFrame, layerModel.outFrame));
            inOut.add(new Keyframe<>(layerModel.composition, 0f, 0f, null, layerModel.outFrame, null));
            inOutAnimation = new KeyframeAnimation(inOut);
            inOutAnimation.addListener(new ProgressCompleteListener(this));
            addAnimation(inOutAnimation);
            inOutAnimation.setProgress(0f);
        }
    }

    public void addAnimation(KeyframeAnimation animation) {
        animations.add(animation);
    }

    public void setProgress(float progress) {
        transform.setProgress(progress);
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }

    public static void setVisible(BaseLayer layer, boolean visible) {
        if (layer.visible != visible) {
            layer.visible = visible;
            layer.lottieDrawable.invalidateSelf();
        }
    }

    /** Draws the layer when visible, with its transform and opacity applied. */
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!visible) {
            return;
        }
        concatTransforms(matrix, parentMatrix, true);
        int alpha = (int) (parentAlpha / 255f * transform.getOpacity() / 100f * 255f);
        drawLayer(canvas, matrix, alpha);
    }

    private void concatTransforms(Matrix out, Matrix parentMatrix, boolean applyParents) {
        out.set(parentMatrix);
        if (applyParents) {
            List<BaseLayer> parents = new ArrayList<>();
            for (BaseLayer p = parentLayer; p != null; p = p.parentLayer) {
                parents.add(0, p);
            }
            for (BaseLayer p : parents) {
                out.preConcat(p.transform.getMatrix());
            }
        }
        out.preConcat(transform.getMatrix());
    }

    /** Empty bounds here; boundsMatrix becomes the layer's full matrix. */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        outBounds.set(0, 0, 0, 0);
        concatTransforms(boundsMatrix, parentMatrix, applyParentMatrix);
    }

    /** Draws the layer's content: the matrix includes this layer's transform, the alpha its opacity. */
    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    /** Takes the alpha handed to the draw (0..255) as the layer's current alpha. */
    public void setCurrentAlpha(int parentAlpha) {
        currentAlpha = parentAlpha / 255f;
    }

    /** The blur effect. */
    public LayerEffect getBlurEffect() {
        return layerModel.blurEffect;
    }

    /** The drop-shadow effect. */
    public TaskQueue getDropShadow() {
        return layerModel.dropShadow;
    }
}
