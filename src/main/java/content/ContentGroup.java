/*
 * Builds a drawing tree from a shape group's items and paints it at the current progress. The
 * constructor wraps each item in an Item whose keyframe animations it registers with the layer,
 * nests a ContentGroup for each visible subgroup, and keeps the "tr" item as the group transform.
 * getBounds and draw first combine the parent matrix with that transform in concat. buildPath then
 * joins every shape in paths into one Path, which drawPaint fills or strokes once per paint item.
 * The matrix, path, itemPath, rect and paint fields are reused and overwritten by each call.
 */
package content;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bytedance.adsdk.lottie.ox.ox.BaseLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import animation.KeyframeAnimation;
import animation.TransformAnimation;
import core.AnimationDrawable;
import core.Composition;
import shape.ShapeGroup;
import shape.ShapeItem;

/**
 * The drawing side of a shape group. Each fill or stroke paints the rectangles and ellipses of its
 * group (and those handed in by setContents) under the group's transform; nested groups draw
 * themselves. Items are drawn from the last to the first, so the first item is on top.
 */
public class ContentGroup {
    /**
     * Blends packed ARGB ints channel by channel. Colour keyframes use it so a colour is not
     * interpolated as one plain integer.
     */
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    /** A rectangle, ellipse, fill or stroke with its property animations. */
    public static final class Item {
        /**
         * "rc" and "el" are path shapes. drawPaint strokes "st" and fills any other non-path type.
         */
        final String type;
        /**
         * Keys read while drawing: "p" centre, "s" size, "r" corner radius, "c" colour, "o"
         * opacity percent and "w" stroke width.
         */
        final Map<String, KeyframeAnimation> values = new HashMap<>();

        Item(String type) {
            this.type = type;
        }

        boolean isPath() {
            return type.equals("rc") || type.equals("el");
        }
    }

    /**
     * Items and nested groups in model order. draw walks this list backwards.
     */
    private final List<Object> contents = new ArrayList<>();
    /**
     * The shapes this group's paints cover: its own rectangles and ellipses, plus those added by
     * setContents.
     */
    private final List<Item> paths = new ArrayList<>();
    /**
     * Null when the group has no "tr" item. If several appear, the last one is used.
     */
    private final TransformAnimation transform;
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final Path itemPath = new Path();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContentGroup(AnimationDrawable drawable, BaseLayer layer, ShapeGroup shapeGroup, Composition composition) {
        TransformAnimation groupTransform = null;
        for (Object model : shapeGroup.items) {
            if (model instanceof ShapeGroup) {
                if (!((ShapeGroup) model).hidden) {
                    // Hidden subgroups are dropped and never drawn or measured.
                    contents.add(new ContentGroup(drawable, layer, (ShapeGroup) model, composition));
                }
                continue;
            }
            ShapeItem shapeItem = (ShapeItem) model;
            if (shapeItem.type.equals("tr")) {
                groupTransform = new TransformAnimation(shapeItem.keyframes);
                // Registers each transform channel the item has with the layer. A null channel is
                // skipped.
                for (KeyframeAnimation a : new KeyframeAnimation[]{groupTransform.anchor, groupTransform.position, groupTransform.scale, groupTransform.rotation, groupTransform.opacity}) {
                    if (a != null) {
                        layer.addAnimation(a);
                    }
                }
                continue;
            }
            Item item = new Item(shapeItem.type);
            for (Map.Entry<String, List> entry : shapeItem.keyframes.entrySet()) {
                // Only the "c" key gets the ARGB-blending subclass. Every other key keeps the
                // default interpolation.
                KeyframeAnimation animation = entry.getKey().equals("c") ? new KeyframeAnimation(entry.getValue()) {
                    @Override
                    protected Object interpolate(Object from, Object to, float t) {
                        return ARGB.evaluate(t, from, to);
                    }
                } : new KeyframeAnimation(entry.getValue());
                item.values.put(entry.getKey(), animation);
                layer.addAnimation(animation);
            }
            contents.add(item);
            // A shape is listed both in contents, which keeps model order, and in paths, which
            // supplies geometry. draw skips it in contents.
            if (item.isPath()) {
                paths.add(item);
            }
        }
        this.transform = groupTransform;
    }

    /** Paths from before and after this group in its parent, which this group's fills also paint. */
    public void setContents(List before, List after) {
        for (List list : new List[]{before, after}) {
            for (Object content : list) {
                // Takes only rectangles and ellipses from the siblings. Both lists must be
                // non-null.
                if (content instanceof Item && ((Item) content).isPath()) {
                    paths.add((Item) content);
                }
            }
        }
    }

    /**
     * Grows outBounds by this group's shapes under parentMatrix and the group transform, then
     * recurses into subgroups. applyParents is only passed down.
     */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        concat(parentMatrix);
        buildPath(matrix);
        if (!path.isEmpty()) {
            path.computeBounds(rect, false);
            // An empty outBounds is replaced rather than unioned, so a zero rectangle does not
            // stretch the result to the origin.
            if (outBounds.isEmpty()) {
                outBounds.set(rect);
            } else {
                outBounds.union(rect);
            }
        }
        Matrix groupMatrix = new Matrix(matrix);
        for (Object content : contents) {
            if (content instanceof ContentGroup) {
                ((ContentGroup) content).getBounds(outBounds, groupMatrix, applyParents);
            }
        }
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        concat(parentMatrix);
        Matrix groupMatrix = new Matrix(matrix);
        // The group opacity is a percent. For example, parentAlpha 200 with opacity 50 gives 100
        // for everything inside the group.
        int alpha = transform == null ? parentAlpha : (int) (parentAlpha * transform.getOpacity() / 100f);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof ContentGroup) {
                ((ContentGroup) content).draw(canvas, groupMatrix, alpha);
            } else if (!((Item) content).isPath()) {
                // Path items add only geometry. Each fill or stroke repaints the whole paths set.
                drawPaint(canvas, (Item) content, groupMatrix, alpha);
            }
        }
    }

    private void concat(Matrix parentMatrix) {
        matrix.set(parentMatrix);
        if (transform != null) {
            // preConcat applies the group transform to points first and the parent matrix after
            // it.
            matrix.preConcat(transform.getMatrix());
        }
    }

    private void drawPaint(Canvas canvas, Item item, Matrix groupMatrix, int alpha) {
        // The shared path is rebuilt for each paint item, so a group with both a fill and a stroke
        // builds it twice.
        buildPath(groupMatrix);
        KeyframeAnimation color = item.values.get("c");
        KeyframeAnimation opacity = item.values.get("o");
        // Without a colour animation the paint is opaque black. The "c" value must be an Integer.
        int argb = color == null ? Color.BLACK : (Integer) color.getValue();
        int percent = opacity == null ? 100 : ((Number) opacity.getValue()).intValue();
        paint.setColor(argb);
        // Example: colour alpha 255, opacity 50 and alpha 128 give 255 × 0.5 × 128 / 255 = 64.
        paint.setAlpha((int) (Color.alpha(argb) * percent / 100f * alpha / 255f));
        if (item.type.equals("st")) {
            KeyframeAnimation width = item.values.get("w");
            paint.setStyle(Paint.Style.STROKE);
            // mapRadius scales the width by the matrix scale, so width 2 under a uniform 3× scale
            // strokes 6 pixels wide. The default width is 1.
            paint.setStrokeWidth(groupMatrix.mapRadius(width == null ? 1f : width.getFloatValue()));
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        if (paint.getAlpha() > 0 && !path.isEmpty()) {
            canvas.drawPath(path, paint);
        }
    }

    /** The group's rectangles and ellipses at the current progress, mapped through the matrix. */
    private void buildPath(Matrix pathMatrix) {
        path.reset();
        for (Item item : paths) {
            // A missing "p" or "s" falls back to (0,0), which gives an empty shape at the origin.
            PointF centre = value(item, "p", new PointF());
            PointF size = value(item, "s", new PointF());
            // The rectangle is centred on p. For example, centre (50,40) and size (20,10) give
            // left 40, top 35, right 60 and bottom 45.
            rect.set(centre.x - size.x / 2, centre.y - size.y / 2, centre.x + size.x / 2, centre.y + size.y / 2);
            itemPath.reset();
            if (item.type.equals("el")) {
                itemPath.addOval(rect, Path.Direction.CW);
            } else {
                KeyframeAnimation roundness = item.values.get("r");
                float r = roundness == null ? 0 : roundness.getFloatValue();
                // One roundness value serves as both corner radii. A value of 0 gives square
                // corners.
                itemPath.addRoundRect(rect, r, r, Path.Direction.CW);
            }
            path.addPath(itemPath);
        }
        // Shapes are built in group coordinates and transformed once at the end.
        path.transform(pathMatrix);
    }

    private static PointF value(Item item, String key, PointF fallback) {
        KeyframeAnimation animation = item.values.get(key);
        // The "p" and "s" values must be PointF.
        return animation == null ? fallback : (PointF) animation.getValue();
    }
}
