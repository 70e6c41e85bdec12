package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * Lenovo, Motorola and ZUK: the ZUI device id service, getOAID.
 */
public final class LenovoIdProvider extends BinderIdProvider {
    public LenovoIdProvider(Context context) {
        super(context, service("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService", null), "com.zui.deviceidservice.IDeviceidInterface", 1);
    }
}
