package com.bytedance.adsdk.lottie.ox.ox;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import animation.Composition;
import app.task.TaskQueue;
import core.TextLayerData;
import effect.LayerEffect;

/**
 * The model of one animation layer, as parsed. Types: 1 solid, 3 null, 4 shape, 5 text,
 * 7 view (hosts the drawable's custom view).
 */
public final class LayerModel {
    /** Shape items of a shape layer. */
    public List shapes = Collections.emptyList();
    /** Solid width, height and colour. */
    public float solidWidth;
    public float solidHeight;
    public int solidColor;
    /** Blur effect. */
    public LayerEffect blurEffect;
    /** Drop-shadow effect. */
    public TaskQueue dropShadow;

    public Composition composition;
    public String name;
    public int type;
    public long id = -1;
    public long parentId = -1;
    public float inFrame;
    public float outFrame;
    /** Keyframe lists by transform key ("a", "p", "s", "r", "o"). */
    public Map<String, List> transform = new HashMap<>();
    /** Size, text key and styles of a text or view layer. */
    public TextLayerData layerData;
}
