/*
 * Gets the OAID via BinderIdProvider from a service found by package and action only, with no
 * class name.
 */
package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * 360 OS (ro.build.uiversion): the Qiku id service, getOAID.
 */
public final class UiVersionIdProvider extends BinderIdProvider {
    public UiVersionIdProvider(Context context) {
        super(context, service("com.qiku.id", null, "qiku.service.action.id"), "com.qiku.id.IOAIDInterface", 3);
    }
}
