package oem;

import android.app.KeyguardManager;
import android.content.Context;

import deviceid.VendorIdProvider;

/**
 * Prize (Coosea) ROMs: the hidden KeyguardManager.isSupported() and obtainOaid().
 */
public final class PrizeIdProvider extends VendorIdProvider {
    public PrizeIdProvider(Context context) {
        super(context);
    }

    private Object keyguard(String method) throws Exception {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return KeyguardManager.class.getMethod(method).invoke(manager);
    }

    @Override
    public boolean isSupported() {
        try {
            return Boolean.TRUE.equals(keyguard("isSupported"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String readOaid() throws Exception {
        return (String) keyguard("obtainOaid");
    }
}
