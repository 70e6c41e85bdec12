/*
 * Builds an optional KeyframeAnimation for each of the five transform keys. setProgress passes one
 * progress to all of them. getOpacity and getMatrix then read their current values, and getMatrix
 * composes them into a single Matrix that it reuses on every call.
 */
package animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.List;
import java.util.Map;

import value.ScaleXY;

/**
 * A layer's or a shape group's transform: anchor "a", position "p", scale "s", rotation "r" (degrees)
 * and opacity "o" (percent), each a keyframe list or absent.
 */
public final class TransformAnimation {
    public final KeyframeAnimation anchor;
    public final KeyframeAnimation position;
    public final KeyframeAnimation scale;
    public final KeyframeAnimation rotation;
    public final KeyframeAnimation opacity;
    private final Matrix matrix = new Matrix();

    public TransformAnimation(Map<String, List> transform) {
        anchor = animation(transform, "a");
        position = animation(transform, "p");
        scale = animation(transform, "s");
        rotation = animation(transform, "r");
        opacity = animation(transform, "o");
    }

    private static KeyframeAnimation animation(Map<String, List> transform, String key) {
        List keyframes = transform.get(key);
        // A missing or empty list leaves the field null, which is why every reader checks for
        // null.
        return keyframes == null || keyframes.isEmpty() ? null : new KeyframeAnimation(keyframes);
    }

    public void setProgress(float progress) {
        // Absent animations are skipped.
        for (KeyframeAnimation a : new KeyframeAnimation[]{anchor, position, scale, rotation, opacity}) {
            if (a != null) {
                a.setProgress(progress);
            }
        }
    }

    /** Opacity in percent, 100 when not animated. */
    public int getOpacity() {
        // intValue truncates, so an eased 99.7 reads as 99.
        return opacity == null ? 100 : ((Number) opacity.getValue()).intValue();
    }

    /** position · rotation · scale · (-anchor) */
    public Matrix getMatrix() {
        // The same Matrix object is returned each time, so a caller's copy changes on the next
        // call.
        matrix.reset();
        // Each pre-multiplication applies before the earlier ones, so a point is moved by -anchor
        // first, then scaled, rotated and moved by the position. With anchor (10,10) and position
        // (50,50) alone, the point (10,10) lands on (50,50).
        if (position != null) {
            PointF p = (PointF) position.getValue();
            matrix.preTranslate(p.x, p.y);
        }
        if (rotation != null) {
            matrix.preRotate(rotation.getFloatValue());
        }
        if (scale != null) {
            ScaleXY s = (ScaleXY) scale.getValue();
            matrix.preScale(s.getScaleX(), s.getScaleY());
        }
        if (anchor != null) {
            PointF a = (PointF) anchor.getValue();
            matrix.preTranslate(-a.x, -a.y);
        }
        return matrix;
    }
}
