package com.bytedance.adsdk.lottie.ox.ox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.AnimationDrawable;
import core.Composition;
import render.layer.CompositionLayer;
import render.layer.NullLayer;
import render.layer.SolidLayer;
import render.layer.TextLayer;
import render.layer.ViewLayer;

/** The layer that holds a composition's layers, links each to its parent and draws them bottom first. */
public class OooO00o_2 extends OooO0O0_2 {
    public final List<OooO0O0_2> layers = new ArrayList<>();

    public OooO00o_2(AnimationDrawable drawable, s layerModel, Composition composition, Context context) {
        super(drawable, layerModel);
        Map<Long, OooO0O0_2> byId = new HashMap<>();
        for (s model : composition.layers) {
            OooO0O0_2 layer = forModel(drawable, model, composition, context);
            if (layer != null) {
                layers.add(layer);
                byId.put(model.id, layer);
            }
        }
        for (OooO0O0_2 layer : layers) {
            if (layer.OooOOOo.parentId != -1 && layer.OooOOOo.parentId != layer.OooOOOo.id) {
                layer.parentLayer = byId.get(layer.OooOOOo.parentId);
            }
        }
    }

    private OooO0O0_2 forModel(AnimationDrawable drawable, s model, Composition composition, Context context) {
        switch (model.type) {
            case 1:
                return new SolidLayer(drawable, model);
            case 3:
                return new NullLayer(drawable, model);
            case 4:
                return new CompositionLayer(drawable, model, this, composition);
            case 5:
                return new TextLayer(drawable, model, context);
            case 7:
                return new ViewLayer(drawable, model);
            default:
                composition.warn("Unknown layer type " + model.type);
                return null;
        }
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        for (OooO0O0_2 layer : layers) {
            layer.setProgress(progress);
        }
    }

    /** The first layer of the list is the top one, so it is drawn last. */
    @Override
    public void OooO0Oo(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        OooO0oO(parentAlpha);
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).draw(canvas, parentMatrix, parentAlpha);
        }
    }
}
