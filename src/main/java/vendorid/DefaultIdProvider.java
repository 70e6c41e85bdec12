package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * The vendor-neutral MSA service of the device id alliance, getOAID.
 */
public final class DefaultIdProvider extends BinderIdProvider {
    public DefaultIdProvider(Context context) {
        super(context, service("com.mdid.msa", "com.mdid.msa.service.MsaIdService", "com.bun.msa.action.bindto.service")
                .putExtra("com.bun.msa.param.pkgname", context.getPackageName()), "com.bun.lib.MsaIdInterface", 3);
    }
}
