/*
 * Gets the OAID via BinderIdProvider from a service bound by explicit package and class, with no
 * intent action and no extra call arguments.
 */
package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * Samsung: the device id service, getOAID.
 */
public final class SamsungIdProvider extends BinderIdProvider {
    public SamsungIdProvider(Context context) {
        super(context, service("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService", null), "com.samsung.android.deviceidservice.IDeviceIdService", 1);
    }
}
