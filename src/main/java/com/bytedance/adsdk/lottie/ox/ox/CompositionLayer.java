/*
 * Builds one child layer per layer model of the composition, then links each child to its parent
 * layer by id. Progress set on this layer is passed unchanged to every child. Drawing walks the
 * children from the end of the list to the start, so the first child ends up on top. Models of an
 * unknown type get no layer and are only reported through composition.warn.
 */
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
import render.layer.NullLayer;
import render.layer.ShapeLayer;
import render.layer.SolidLayer;
import render.layer.TextLayer;
import render.layer.ViewLayer;

/** The layer that holds a composition's layers, links each to its parent and draws them bottom first. */
public class CompositionLayer extends BaseLayer {
    public final List<BaseLayer> layers = new ArrayList<>();

    public CompositionLayer(AnimationDrawable drawable, LayerModel layerModel, Composition composition, Context context) {
        super(drawable, layerModel);
        // Parent links are resolved in a second pass because a parent may appear later in the
        // model list than its child. With duplicate ids, the later layer replaces the earlier one
        // in this map.
        Map<Long, BaseLayer> byId = new HashMap<>();
        for (LayerModel model : composition.layers) {
            BaseLayer layer = forModel(drawable, model, composition, context);
            if (layer != null) {
                layers.add(layer);
                byId.put(model.id, layer);
            }
        }
        for (BaseLayer layer : layers) {
            // A parentId of -1 means no parent, and a layer naming itself as parent is skipped. If
            // the id belongs to a skipped model, get returns null and the layer stays without a
            // parent.
            if (layer.layerModel.parentId != -1 && layer.layerModel.parentId != layer.layerModel.id) {
                layer.parentLayer = byId.get(layer.layerModel.parentId);
            }
        }
    }

    private BaseLayer forModel(AnimationDrawable drawable, LayerModel model, Composition composition, Context context) {
        switch (model.type) {
            case 1:
                return new SolidLayer(drawable, model);
            case 3:
                return new NullLayer(drawable, model);
            case 4:
                return new ShapeLayer(drawable, model, this, composition);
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
        for (BaseLayer layer : layers) {
            layer.setProgress(progress);
        }
    }

    /** The first layer of the list is the top one, so it is drawn last. */
    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        setCurrentAlpha(parentAlpha);
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).draw(canvas, parentMatrix, parentAlpha);
        }
    }
}
