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
        if (!u.loaded) {
            u.load(context);
        }
        return u.privacyAgree != u.a_2.NotAgree;
    }
}
