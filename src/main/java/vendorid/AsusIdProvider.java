/*
 * Supplies BinderIdProvider with the Asus service's package, class, bind action and interface
 * name, plus the number 3; everything else is inherited.
 */
package vendorid;

import android.content.Context;

import deviceid.BinderIdProvider;

/**
 * Asus: the supplementary device id service, getOAID.
 */
public final class AsusIdProvider extends BinderIdProvider {
    public AsusIdProvider(Context context) {
        super(context, service("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService", "com.asus.msa.action.ACCESS_DID"), "com.asus.msa.SupplementaryDID.IDidAidlInterface", 3);
    }
}
