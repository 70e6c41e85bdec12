package vendorid;

import android.content.Context;

import deviceid.VendorIdProvider;

/**
 * Honor's own OAID service answers only through a callback interface that is not rebuilt here, so
 * this provider reports unsupported and RomHelper hands Honor devices to HuaweiIdProvider.
 */
public final class HonorIdProvider extends VendorIdProvider {
    public HonorIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String readOaid() {
        return null;
    }
}
