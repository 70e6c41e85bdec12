package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * Freeme OS: the creator's id supplier service, getOAID.
 */
public final class FreemeIdProvider extends BinderIdProvider {
    public FreemeIdProvider(Context context) {
        super(context, service("com.android.creator", null, "android.service.action.msa"), "com.android.creator.IdsSupplier", 3);
    }
}
