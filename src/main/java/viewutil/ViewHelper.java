/*
 * Stateless helpers for finding a banner view's child by resource name, passing one unsigned long
 * to a Kotlin function, building strings and logging a hex value, plus an Interpolator using the
 * "decelerate" easing curve.
 */
package viewutil;

import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView;
import com.anythink.core.common.t.o;
import com.kwad.sdk.core.d.c;

import kotlin.text.UStringsKt;
import kotlin.jvm.functions.Function1;

public final class ViewHelper implements Interpolator {

    public static View findViewByName(ThirdPartyBannerATView thirdPartyBannerATView, String name, String defType) {
        return thirdPartyBannerATView.findViewById(o.a(thirdPartyBannerATView.getContext(), name, defType));
    }

    /**
     * Long.toUnsignedString reads the bits as unsigned, so -1 becomes 18446744073709551615, which
     * still fits a ULong.
     */
    public static Object invokeUnsignedLong(long[] values, int i, Function1 function1) {
        // Java cannot call ULong's box-impl: parsing the unsigned text gives the same boxed ULong.
        return function1.invoke(UStringsKt.toULongOrNull(Long.toUnsignedString(values[i])));
    }

    public static String concatObject(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Changes the caller's builder and returns its whole content: value 42 and ';' append "42;".
     */
    public static String appendLongAndChar(StringBuilder sb, long value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Negative values print in two's complement, so -1 appends ffffffff.
     */
    public static void logHexValue(int value, StringBuilder sb, String tag) {
        sb.append(Integer.toHexString(value));
        c.d(tag, sb.toString());
    }

    @Override
    public float getInterpolation(float v) {
        return (float) Easing.getInterpolator("decelerate").get(v);
    }
}
