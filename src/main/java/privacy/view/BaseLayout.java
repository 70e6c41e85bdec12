/*
 * Abstract FrameLayout base that keeps the hosting activity and a version string for subclasses.
 */
package privacy.view;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class BaseLayout extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final String version;
    public final Activity activity;
        
    /**
     * The match is exact and case-sensitive; a null version returns false.
     */
    public final boolean isVersionOne() {
        return "v1".equals(this.version);
    }

    public BaseLayout(Activity activity, String version) {
        super(activity);
        this.activity = activity;
        this.version = version;
    }
}
