package meizu;

import android.content.Context;

import deviceid.VendorIdProvider;

/**
 * Meizu (Flyme): the open id content provider, row "oaid", column "value".
 */
public final class MeizuIdProvider extends VendorIdProvider {
    public MeizuIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        return hasContentProvider("com.meizu.flyme.openidsdk");
    }

    @Override
    public String readOaid() {
        return queryFirst("content://com.meizu.flyme.openidsdk/", new String[]{"oaid"}, "value");
    }
}
