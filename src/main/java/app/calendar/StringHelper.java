/*
 * Stateless string-building and arithmetic helpers, plus an Interpolator that reshapes progress
 * with the named "accelerate" easing curve.
 */
package app.calendar;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

public final class StringHelper implements Interpolator {

    public static String concatIntAndString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendTimestamp(StringBuilder sb) {
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    public static float normalize(float value, float min, float range, float baseline) {
        // Shifts value to start at min, scales by range, then offsets: value 15, min 10, range 5
        // and baseline 1 give 2; a zero range yields infinity or NaN.
        return (value - min) / range + baseline;
    }

    @Override
    public float getInterpolation(float v) {
        return (float) Easing.getInterpolator("accelerate").get(v);
    }
}
