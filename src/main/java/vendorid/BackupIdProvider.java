package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * The last vendor-neutral try: the advertising id of Google Play services.
 */
public final class BackupIdProvider extends BinderIdProvider {
    public BackupIdProvider(Context context) {
        super(context, service("com.google.android.gms", null, "com.google.android.gms.ads.identifier.service.START"), "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 1);
    }
}
