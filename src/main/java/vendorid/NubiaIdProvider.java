/*
 * Reports support only when the named content provider is found, and leaves the read itself to
 * OaidProvider with this provider's context.
 */
package vendorid;

import android.content.Context;

import app.net.OaidProvider;
import deviceid.VendorIdProvider;

/**
 * Nubia: the device id content provider, read by OaidProvider.
 */
public final class NubiaIdProvider extends VendorIdProvider {
    public NubiaIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        return hasContentProvider("cn.nubia.provider.deviceid.dataid");
    }

    @Override
    public String readOaid() {
        // A new OaidProvider is made on every read, so nothing is cached here.
        return new OaidProvider().getOaid(context);
    }
}
