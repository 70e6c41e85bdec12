package app.data;

import android.content.Context;
import android.os.Build;

/** The signature of a request's parameters, and the device section of a request's body. */
public final class Signer {
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A digest of the app's signing certificate and package, the time and the parameters. */
    public static String sign(Context context, String timestamp, String params) {
        try {
            return CryptoUtil.hash("SHA-256", AppIdentity.getSignature(context) + ":" + timestamp + ":" + params);
        } catch (Throwable e) {
            Logger2.error("sg", "sign", e);
            return "";
        }
    }

    /** The device and the app as a query string. */
    public static String buildDeviceInfo(Context context, boolean encrypted, boolean isNavi) {
        return "model=" + Build.MODEL + "&os=" + Build.VERSION.SDK_INT + "&pkg=" + AppIdentity.getPackageName(context)
                + "&encrypted=" + encrypted + "&navi=" + isNavi;
    }

    /** AES under the API key: only the server that knows the key reads the device. */
    public static byte[] encrypt(String deviceInfo) throws Exception {
        return CryptoUtil.encrypt(StringCodec.toBytes(deviceInfo), AppIdentity.apiKey);
    }
}
