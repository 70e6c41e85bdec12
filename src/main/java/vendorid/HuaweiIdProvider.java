package vendorid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import deviceid.VendorIdProvider;

/**
 * Huawei and Honor on EMUI: the OAID that the system keeps in the global setting "pps_oaid".
 */
public final class HuaweiIdProvider extends VendorIdProvider {
    public HuaweiIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        return !TextUtils.isEmpty(readOaid());
    }

    @Override
    public String readOaid() {
        return Settings.Global.getString(context.getContentResolver(), "pps_oaid");
    }
}
