/*
 * Holds shared interpolator instances that are created once in a static initializer, so animations
 * can reuse them instead of allocating new ones.
 */
package app.interpolator;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * {@code Interpolators} contains common {@link Interpolator} instances that can be reused.
 *
 */
public final class Interpolators {

    public static final FastOutLinearInInterpolator fastOutLinearIn;

    public static final LinearOutSlowInInterpolator linearOutSlowIn;

    /**
     * Quintic ease-out curve.
     */
    public static final Interpolator quinticEaseOut;

    static {
        fastOutLinearIn = new FastOutLinearInInterpolator();
        linearOutSlowIn = new LinearOutSlowInInterpolator();
        quinticEaseOut = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // Shifting by one makes (t-1)^5+1 map 0 to 0 and 1 to 1; for t=0.5, (-0.5)^5 =
                // -0.03125, giving 0.96875.
                t -= 1f;
                return (t * t * t * t * t + 1f);
            }
        };
    }
}
