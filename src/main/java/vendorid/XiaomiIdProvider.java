package vendorid;

import android.content.Context;

import app.device.rom.RomDetector;
import deviceid.VendorIdProvider;

/**
 * Xiaomi, Redmi, Black Shark and MIUI: the system class com.android.id.impl.IdProviderImpl, found
 * by reflection into OaidReflection and called by RomDetector.getOaid.
 */
public final class XiaomiIdProvider extends VendorIdProvider {
    public XiaomiIdProvider(Context context) {
        super(context);
        try {
            OaidReflection.providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            OaidReflection.provider = OaidReflection.providerClass.newInstance();
            OaidReflection.getOaidMethod = OaidReflection.providerClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            OaidReflection.provider = null;
        }
    }

    @Override
    public boolean isSupported() {
        return OaidReflection.provider != null;
    }

    @Override
    public String readOaid() {
        return RomDetector.INSTANCE.getOaid(context);
    }
}
