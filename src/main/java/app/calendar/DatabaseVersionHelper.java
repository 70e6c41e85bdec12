/*
 * Collects unrelated stateless helpers: string concatenation, list wrapping, and two callback
 * roles, one mapping a SupportSQLiteDatabase to its schema version and one easing animation
 * progress along a named curve.
 */
package app.calendar;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.msdk.api.ox_2;
import com.bytedance.sdk.gromore.dq.dq.p.iw;

import java.util.ArrayList;

public final class DatabaseVersionHelper implements Interpolator, Function {

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static void addWrappedItem(ox_2 item, ArrayList arrayList) {
        arrayList.add(new iw(item));
    }

    @Override
    public Object apply(Object obj) {
        // Any argument that is not a SupportSQLiteDatabase throws ClassCastException; the int
        // version comes back boxed as an Integer.
        return ((SupportSQLiteDatabase) obj).getVersion();
    }

    @Override
    public float getInterpolation(float v) {
        return (float) Easing.getInterpolator("anticipate").get(v);
    }
}
