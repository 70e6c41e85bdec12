package keyframes;

import android.view.animation.Interpolator;

import animation.Composition;

/**
 * One keyframe: the served Lottie keyframe (startValue, endValue, startFrame, endFrame,
 * interpolator; progress from the composition's frames). A null interpolator holds the start value.
 */
public class Keyframe<T> extends com.airbnb.lottie.value.Keyframe<T> {
    public Keyframe(Composition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, endFrame);
    }

    /** A value that never changes. */
    public Keyframe(T value) {
        super(value);
    }
}
