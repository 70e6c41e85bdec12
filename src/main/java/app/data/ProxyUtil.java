/*
 * Asks the default ProxySelector which proxy it would use for a fixed HTTP URI and returns that
 * proxy only if it is not direct; in every other case, including any thrown error, it returns
 * null.
 */
package app.data;

import android.content.Context;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

public final class ProxyUtil {

    public static Proxy getSystemProxy(Context context) {
        try {
            URI uri = new URI("http://restsdk.amap.com");
            // Selection is tried only when AppInfo reports network state 0; any other state
            // returns null.
            if (AppInfo.getNetworkState(context) == 0) {
                try {
                    List<Proxy> selectList = ProxySelector.getDefault().select(uri);
                    if (selectList != null && !selectList.isEmpty()) {
                        Proxy proxy = selectList.get(0);
                        // Only the first selected entry counts, and a null or DIRECT entry is
                        // returned as null.
                        return (proxy == null || proxy.type() == Proxy.Type.DIRECT) ? null : proxy;
                    }
                } catch (Throwable th) {
                    Logger.logError("pu", "gpsc", th);
                }
            }
        } catch (Throwable th) {
            Logger.logError("pu", "gp", th);
        }
        return null;
    }
}
