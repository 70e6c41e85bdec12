package vendorid;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

import deviceid.BinderIdProvider;

/**
 * Oppo, Realme and OnePlus: the HeyTap open id service, getSerID(package, signature SHA-1, "OUID").
 */
public final class OppoIdProvider extends BinderIdProvider {
    public OppoIdProvider(Context context) {
        super(context, service("com.heytap.openid", "com.heytap.openid.IdentifyService", "action.com.heytap.openid.OPEN_ID_SERVICE"),
                "com.heytap.openid.IOpenID", 1, context.getPackageName(), signatureSha1(context), "OUID");
    }

    /**
     * The lower-case hex SHA-1 of the app's first signature, or null.
     */
    public static String signatureSha1(Context context) {
        try {
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
