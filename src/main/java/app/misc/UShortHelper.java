/*
 * Stateless helpers that fetch a config object, feed one unsigned short from an array to a Kotlin
 * function and build strings, plus an Interpolator using the "standard" easing curve.
 */
package app.misc;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.anythink.core.common.c.t;
import com.anythink.core.d.b;

import kotlin.text.UStringsKt;
import kotlin.jvm.functions.Function1;

public final class UShortHelper implements Interpolator {

    public static b getDefaultConfig() {
        return b.a(t.b().g());
    }

    /**
     * Masking with 0xFFFF reads the signed short as unsigned, so -1 becomes 65535 before parsing,
     * which always fits a UShort; an index outside the array throws.
     */
    public static Object invokeUnsignedShort(short[] array, int i, Function1 function1) {
        // Java cannot call UShort's box-impl: parsing the unsigned text gives the same boxed UShort.
        return function1.invoke(UStringsKt.toUShortOrNull(Integer.toString(array[i] & 0xFFFF)));
    }

    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override
    public float getInterpolation(float v) {
        return (float) Easing.getInterpolator("standard").get(v);
    }
}
