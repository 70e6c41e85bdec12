/*
 * Holds one keyframe list and a progress value that callers set. Each change of progress notifies
 * the listeners. getValue then finds the first keyframe whose end progress lies beyond the
 * progress and maps the progress into that keyframe's span. It runs the result through the
 * keyframe's interpolator and either walks the keyframe's path or blends its start and end values
 * by their type. The PathMeasure and pos array are reused by every getValue call.
 */
package animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import keyframes.Keyframe;
import shape.PathKeyframe;
import value.ScaleXY;

/**
 * The value of a keyframe list at the animation's progress (0..1 of the composition). Floats,
 * integers, points and scales are interpolated linearly through each keyframe's easing; a point
 * keyframe with a path moves along it.
 */
public class KeyframeAnimation {
    public interface AnimationListener {
        void onComplete();
    }

    public final List<Keyframe> keyframes;
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final PathMeasure pathMeasure = new PathMeasure();
    private final float[] pos = new float[2];
    /**
     * The value -1 means the first setProgress with any progress in 0..1 differs from it and
     * notifies the listeners.
     */
    private float progress = -1f;

    public KeyframeAnimation(List<Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    public void addListener(AnimationListener listener) {
        listeners.add(listener);
    }

    /** Listeners hear of every change of progress. */
    public void setProgress(float progress) {
        // Setting the same progress again notifies no one.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onComplete();
        }
    }

    /** Before the first keyframe its start value, after the last one the last end value. */
    public Object getValue() {
        if (keyframes.isEmpty()) {
            return null;
        }
        // Stays the last keyframe when the progress is at or past every keyframe's end progress.
        Keyframe keyframe = keyframes.get(keyframes.size() - 1);
        for (int i = 0; i < keyframes.size(); i++) {
            Keyframe candidate = keyframes.get(i);
            if (progress < candidate.getEndProgress()) {
                keyframe = candidate;
                break;
            }
        }
        // Without an interpolator or an end value, the keyframe holds its start value for its
        // whole span.
        if (keyframe.interpolator == null || keyframe.endValue == null) {
            return keyframe.startValue;
        }
        float start = keyframe.getStartProgress(), end = keyframe.getEndProgress();
        // For example, start 0.2, end 0.6 and progress 0.3 give (0.3 - 0.2) / 0.4 = 0.25. A span
        // of zero or less gives 1. A progress before the start clamps to 0.
        float linear = end <= start ? 1f : Math.max(0f, Math.min(1f, (progress - start) / (end - start)));
        float t = keyframe.interpolator.getInterpolation(linear);
        if (keyframe instanceof PathKeyframe && ((PathKeyframe) keyframe).getPath() != null) {
            Path path = ((PathKeyframe) keyframe).getPath();
            pathMeasure.setPath(path, false);
            // The eased fraction times the path length is the distance along the path. Only the
            // position is read into pos, since the tangent array is null.
            pathMeasure.getPosTan(t * pathMeasure.getLength(), pos, null);
            return new PointF(pos[0], pos[1]);
        }
        return interpolate(keyframe.startValue, keyframe.endValue, t);
    }

    public float getFloatValue() {
        // Throws when the value is null or not a Number.
        return ((Number) getValue()).floatValue();
    }

    protected Object interpolate(Object from, Object to, float t) {
        if (from instanceof Integer) {
            int a = (Integer) from;
            // Rounds the blend, so 10 to 20 at t 0.25 gives 12.5, which rounds to 13.
            return Math.round(a + ((Integer) to - a) * t);
        }
        if (from instanceof Float) {
            return lerp((Float) from, (Float) to, t);
        }
        if (from instanceof PointF) {
            PointF a = (PointF) from, b = (PointF) to;
            return new PointF(lerp(a.x, b.x, t), lerp(a.y, b.y, t));
        }
        if (from instanceof ScaleXY) {
            ScaleXY a = (ScaleXY) from, b = (ScaleXY) to;
            return new ScaleXY(lerp(a.getScaleX(), b.getScaleX(), t), lerp(a.getScaleY(), b.getScaleY(), t));
        }
        // Any other type jumps from the start value to the end value only when t reaches 1.
        return t < 1f ? from : to;
    }

    static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
