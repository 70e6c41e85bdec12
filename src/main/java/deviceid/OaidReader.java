package deviceid;

import android.content.Context;

/**
 * Reads the device's OAID at once; null when the source has none.
 */
public interface OaidReader {
    String getOaid(Context context);
}
