/*
 * Serializes a request body in a fixed binary layout: a header marker with two flag bytes, a
 * device section, then two optional payload sections that subclasses supply. Each variable field
 * is written as StringCodec.lengthBytes of its size followed by its bytes, with two zero bytes in
 * place of the length when empty; each optional section starts with a presence byte of 0 or 1.
 * getBytes joins the four pieces in order and keeps the result, so later changes in a subclass are
 * not seen after the first success. getParams adds the signed query parameters.
 */
package app.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public abstract class PayloadBuilder extends RequestBase {
    public final SdkInfo appInfo;
    public Context context;
    public byte[] cachedBytes;

    /**
     * Holds the application context, not the caller's, and sets the inherited signed flag to true.
     */
    public PayloadBuilder(Context context, SdkInfo appInfo) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.appInfo = appInfo;
        this.signed = true;
    }

    @Override
    public Map<String, String> getParams() {
        Context ctx = this.context;
        String apiKey = AppIdentity.getApiKey(ctx);
        String timestamp = Signer.getTimestamp();
        String sign = Signer.sign(ctx, timestamp, "key=" + apiKey);
        Map<String, String> params = androidx.appcompat.graphics.drawable.MapHelper.mapOf("ts", timestamp, "key", apiKey);
        params.put("scode", sign);
        return params;
    }

    /**
     * Primary section: byte 1, length, then the payload as is; a single 0 byte when there is no
     * payload or writing fails.
     */
    public final byte[] packPrimaryData() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] data = getPrimaryPayload();
            if (data == null || data.length == 0) {
                baos.write(new byte[]{0});
                return baos.toByteArray();
            }
            baos.write(new byte[]{1});
            baos.write(StringCodec.lengthBytes(data.length));
            baos.write(data);
            return baos.toByteArray();
        } catch (Throwable ignored) {
            ErrorLogger.log("bre", "grrd", ignored);
            return new byte[]{0};
        } finally {
            try {
                baos.close();
            } catch (Throwable ignored) {
                ErrorLogger.log("bre", "grrd", ignored);
            }
        }
    }

    /**
     * Device section: a leading 3, then three length-prefixed fields: device info passed through
     * Signer.encrypt (only when hasDeviceInfo), the version string and the platform query. The
     * product "navi" switches Signer.buildDeviceInfo into its navi form. If encryption throws, the
     * field is written with zero length; any other failure returns the single byte 0 instead.
     */
    public final byte[] packDeviceSection() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(new byte[]{3});
            if (hasDeviceInfo()) {
                SdkInfo info = this.appInfo;
                boolean encrypted = this.isEncrypted();
                Context ctx = this.context;
                boolean isNavi = info != null && "navi".equals(info.getProduct());
                byte[] encrypted_data;
                try {
                    encrypted_data = Signer.encrypt(Signer.buildDeviceInfo(ctx, encrypted, isNavi));
                } catch (Throwable e) {
                    ErrorLogger.log("CI", "gz", e);
                    encrypted_data = new byte[0];
                }
                baos.write(StringCodec.lengthBytes(encrypted_data.length));
                baos.write(encrypted_data);
            } else {
                baos.write(new byte[]{0, 0});
            }
            byte[] versionBytes = StringCodec.toBytes(getVersion());
            if (versionBytes != null && versionBytes.length > 0) {
                baos.write(StringCodec.lengthBytes(versionBytes.length));
                baos.write(versionBytes);
            } else {
                baos.write(new byte[]{0, 0});
            }
            byte[] platformBytes = StringCodec.toBytes(getPlatformQuery());
            if (platformBytes != null && platformBytes.length > 0) {
                baos.write(StringCodec.lengthBytes(platformBytes.length));
                baos.write(platformBytes);
            } else {
                baos.write(new byte[]{0, 0});
            }
            return baos.toByteArray();
        } catch (Throwable ignored) {
            ErrorLogger.log("bre", "gpd", ignored);
            return new byte[]{0};
        } finally {
            try {
                baos.close();
            } catch (Throwable ignored) {
                ErrorLogger.log("bre", "gred", ignored);
            }
        }
    }

    /**
     * Same layout as the primary section, but the payload first goes through ByteDecoder.decode,
     * and the length written is that of the decoded bytes.
     */
    public final byte[] packSecondaryData() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] data = getSecondaryPayload();
            if (data == null || data.length == 0) {
                baos.write(new byte[]{0});
                return baos.toByteArray();
            }
            baos.write(new byte[]{1});
            byte[] decoded = ByteDecoder.decode(data);
            baos.write(StringCodec.lengthBytes(decoded.length));
            baos.write(decoded);
            return baos.toByteArray();
        } catch (Throwable ignored) {
            ErrorLogger.log("bre", "gred", ignored);
            return new byte[]{0};
        } finally {
            try {
                baos.close();
            } catch (Throwable ignored) {
                ErrorLogger.log("bre", "gred", ignored);
            }
        }
    }

    // Header: magic marker followed by two flag bytes
    public static byte[] packHeader() {
        // Returns null if writing fails; getBytes then fails on writing null and logs it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(StringCodec.toBytes("PANDORA$"));
            baos.write(new byte[]{1});
            baos.write(new byte[]{0});
            return baos.toByteArray();
        } catch (Throwable ignored) {
            ErrorLogger.log("bre", "gbh", ignored);
        } finally {
            try {
                baos.close();
            } catch (Throwable ignored) {
                ErrorLogger.log("bre", "gbh", ignored);
            }
        }
        return null;
    }

    @Override
    public final byte[] getBytes() {
        if (this.cachedBytes != null) {
            return this.cachedBytes;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(packHeader());
            baos.write(packDeviceSection());
            baos.write(packPrimaryData());
            baos.write(packSecondaryData());
            return this.cachedBytes = baos.toByteArray();
        } catch (Throwable ignored) {
            ErrorLogger.log("bre", "geb", ignored);
        } finally {
            try {
                baos.close();
            } catch (Throwable ignored) {
                ErrorLogger.log("bre", "geb", ignored);
            }
        }
        return null;
    }

    public abstract byte[] getPrimaryPayload();

    /**
     * Written into the device section; subclasses may override.
     */
    public String getVersion() {
        return "2.1";
    }

    public abstract byte[] getSecondaryPayload();

    /**
     * When false the device section carries two zero bytes instead of device info.
     */
    public boolean hasDeviceInfo() {
        return true;
    }

    /**
     * Passed to Signer.buildDeviceInfo.
     */
    public boolean isEncrypted() {
        return false;
    }

    /**
     * With product "navi" this yields "platform=Android&sdkversion=" plus the SDK version and
     * "&product=navi"; a null appInfo throws, and packDeviceSection catches it.
     */
    public String getPlatformQuery() {
        return String.format("platform=Android&sdkversion=%s&product=%s",
                this.appInfo.getSdkVersion(),
                this.appInfo.getProduct());
    }
}
