package app.data;

import android.content.Context;

import com.loc.u;

/** Stops the uploads of a user who refused the privacy agreement. */
public final class OptOutRule extends ChainedStep {
    public final Context context;

    public OptOutRule(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailable() {
        if (!u.OooOO0o) {
            u.OooO0oO(context);
        }
        return u.OooO0o != u.a_2.NotAgree;
    }
}
