package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * Newer ColorOS: the Oplus standard id service, getSerID(package, signature SHA-1, "OUID").
 */
public final class OppoBackupIdProvider extends BinderIdProvider {
    public OppoBackupIdProvider(Context context) {
        super(context, service("com.coloros.mcs", "com.oplus.stdid.IdentifyService", "action.com.oplus.stdid.ID_SERVICE"),
                "com.oplus.stdid.IStdID", 1, context.getPackageName(), OppoIdProvider.signatureSha1(context), "OUID");
    }
}
