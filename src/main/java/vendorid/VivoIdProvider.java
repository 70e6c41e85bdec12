package vendorid;

import android.content.Context;

import deviceid.VendorIdProvider;

/**
 * Vivo: supported when persist.sys.identifierid.supported is "1"; the id provider's OAID row,
 * column "value".
 */
public final class VivoIdProvider extends VendorIdProvider {
    public VivoIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        return "1".equals(reflect.AppConfig.getSystemProperty("persist.sys.identifierid.supported", "0"));
    }

    @Override
    public String readOaid() {
        return queryFirst("content://com.vivo.vms.IdProvider/IdentifierId/OAID", null, "value");
    }
}
