package deviceid;

import android.content.Context;

/**
 * Reads the device's OAID at once; null when the source has none.
 */
public interface TaggedObserver {
    String getOaid(Context context);
}
