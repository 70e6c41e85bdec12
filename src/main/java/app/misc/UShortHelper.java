package app.misc;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.anythink.core.common.c.t;
import com.anythink.core.d.b;

import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.functions.Function1;

public final class UShortHelper implements Interpolator {

    public static b getDefaultConfig() {
        return b.a(t.b().g());
    }

    /**
     * array[i] is read as unsigned, so a stored -1 reaches function1 as UShort 65535.
     */
    public static Object invokeUnsignedShort(short[] array, int i, Function1 function1) {
        return function1.invoke(UShort.box_impl(UShortArray.get_Mh2AYeg(array, i)));
    }

    /**
     * prefix must be non-null. The int is appended in decimal.
     */
    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override
    public float getInterpolation(float v) {
        return Transition.OooO00o(v);
    }
}
