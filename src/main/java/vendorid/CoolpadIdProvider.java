/*
 * Gets the OAID through BinderIdProvider from a service bound by package and class with no action,
 * passing the app's own package name along.
 */
package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * Coolpad: the device id manager service, getOAID(package name).
 */
public final class CoolpadIdProvider extends BinderIdProvider {
    public CoolpadIdProvider(Context context) {
        super(context, service("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService", null),
                "com.coolpad.deviceidsupport.IDeviceIdManager", 2, context.getPackageName());
    }
}
