/*
 * Looks up the host app's label, package name, version name, API key and certificate-digest
 * signature, and caches each in a static field that the getters return once it is filled. The API
 * key comes from manifest meta-data. When that entry is absent, it comes from the "k.store" file
 * written by ApiKeyFileWriter. isKeyValid runs isValidPackageName over the cached signature and
 * package name and remembers a pass in keyVerified. Lookup failures are logged through ErrorLogger
 * under "AI" with short tags, and the getters then return the cached value.
 */
package app.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.loc.OooOOO_2;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class AppIdentity {
    /**
     * An empty value makes the matching getter look the value up again. readApiKey, getPackageName
     * and getVersionName also reload on null.
     */
    public static String appLabel = "";
    public static String packageName = "";
    public static String versionName = "";
    public static String apiKey = "";
    public static boolean keyVerified;
    /**
     * Set by getSignature to the uppercase hex digest bytes, each followed by ':', then the
     * package name, e.g. "0A:FF:com.example.app".
     */
    public static String signature;

    /**
     * Returns false for null or empty input. A character passes if it lies between 'A' and 'z',
     * lies between '0' and ':', or is '.'. So "com.example.app" and a signature such as
     * "0A:FF:com.example" pass, while "my-app" fails on '-'. The first failing character ends the
     * scan and sends one report.
     */
    public static boolean isValidPackageName(String name) {
        if (!TextUtils.isEmpty(name)) {
            name.toCharArray();
            char[] chars = name.toCharArray();

            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                if ('A' <= c && c <= 'z' || '0' <= c && c <= ':' || c == '.') {
                    continue;
                }

                // report the rejected package name
                try {
                    SdkInfo.Builder builder = new SdkInfo.Builder("collection", "1.0", "AMap_collection_1.0");
                    builder.packages = new String[]{"com.amap.api.collection"}.clone();
                    SdkInfo sdkInfo = builder.build();
                    Logger logger = ErrorLogger.logger;
                    // Reported only when a logger exists and the info's protocolVersion is 1.
                    // Reporting errors are swallowed.
                    if (logger != null && sdkInfo.protocolVersion == 1) {
                        EventReporter.report(logger.context, sdkInfo, 1, "errorPackage", name);
                    }
                } catch (Throwable e) {
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Puts the application context into OooOOO_2.context before reading, and ignores any error in
     * doing so. If readApiKey throws, the error is logged as "gKy" and the cached apiKey is
     * returned.
     */
    public static String getApiKey(Context context) {
        try {
            if (context != null) {
                OooOOO_2.context = context.getApplicationContext();
            }
        } catch (Throwable e) {
        }

        try {
            return readApiKey(context);
        } catch (Throwable e) {
            ErrorLogger.logError("AI", "gKy", e);
            return apiKey;
        }
    }

    /**
     * Reads only while the cached key is null or empty. After a non-empty key is found, every
     * later call returns it without using the package manager.
     */
    public static String readApiKey(Context context) throws PackageManager.NameNotFoundException {
        String storedKey = "";
        if (apiKey == null || apiKey.equals("")) {
            // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (info == null) {
                return apiKey;
            }
            BaseBundle metaData = info.metaData;
            if (metaData == null) {
                return apiKey;
            }
            // A missing entry gives null, which starts the file fallback. An entry that is present
            // is kept as it is, even when empty.
            apiKey = metaData.getString("com.amap.api.v2.apikey");
            if (apiKey == null) {
                // fall back to the key stored in the cache file
                final String path = StackUtils.getCacheFilePath(context, "k.store");
                final File storeFile = new File(path);
                if (storeFile.exists()) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(storeFile);
                        byte[] bytes = new byte[fis.available()];
                        fis.read(bytes);
                        String key = StringCodec.bytesToString(bytes);
                        // Only a decoded value of exactly 32 characters is accepted. Any other
                        // length leaves storedKey empty, so apiKey becomes "" and the next call
                        // reads again.
                        if (key.length() == 32) {
                            storedKey = key;
                        }
                    } catch (Throwable e) {
                        // A read or decode failure deletes the file, so later calls do not read
                        // the same content again.
                        ErrorLogger.logError("AI", "gKe", e);
                        try {
                            if (storeFile.exists()) {
                                storeFile.delete();
                            }
                        } catch (Throwable deleteError) {
                            deleteError.printStackTrace();
                        }
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                        } catch (Throwable closeError) {
                            closeError.printStackTrace();
                        }

                    }
                }
                apiKey = storedKey;
            }
        }
        return apiKey;
    }

    /**
     * Trace with keyVerified false. A failing, non-empty signature is cleared to null and false is
     * returned. With an empty signature, a passing packageName such as "com.example" sets
     * keyVerified, and a failing non-empty packageName is cleared and gives false. If both are
     * empty, the method returns true without setting keyVerified. Any exception also returns true.
     */
    public static boolean isKeyValid() {
        try {
            if (keyVerified) {
                return true;
            }
            if (!isValidPackageName(signature)) {
                if (!TextUtils.isEmpty(signature)) {
                    keyVerified = false;
                    signature = null;
                    return false;
                } else if (!isValidPackageName(packageName)) {
                    if (!TextUtils.isEmpty(packageName)) {
                        keyVerified = false;
                        packageName = null;
                        return false;
                    }
                } else {
                    keyVerified = true;
                    return true;
                }
            } else {
                keyVerified = true;
                return true;
            }
        } catch (Throwable e) {
            return true;
        }
        return true;

    }


    /**
     * Returns the cached label when it is non-empty. Otherwise it asks the package manager, and on
     * failure logs "gAN" and returns the cached value.
     */
    public static String getAppLabel(Context context) {
        try {
            if (!"".equals(appLabel)) {
                return appLabel;
            }
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appLabel = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Throwable e) {
            ErrorLogger.logError("AI", "gAN", e);
        }
        return appLabel;
    }

    /**
     * Fills the cache from context.getPackageName() only while it is null or empty. An exception
     * is logged as "gpck".
     */
    public static String getPackageName(Context context) {
        try {
            if (packageName == null || "".equals(packageName)) {
                packageName = context.getPackageName();
                if (!isValidPackageName(packageName)) {
                    packageName = context.getPackageName();
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError("AI", "gpck", e);
        }
        return packageName;
    }

    public static String getSignature(Context context) {
        try {
            // Only the first signature is hashed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            // The digest algorithm name comes from decoding a string constant with
            // StringCodec.decodeString.
            MessageDigest md = MessageDigest.getInstance(StringCodec.decodeString("IU0hBMQ"));
            byte[] digest = md.digest(cert);
            StringBuffer buf = new StringBuffer();

            String hex;
            int i;
            // The update clause runs after the body has written any leading zero and advanced i.
            // It then appends the byte's uppercase hex and ':', so byte 0x0A gives "0A:" and a
            // colon always comes before the package name.
            for (i = 0; i < digest.length; buf.append(hex.toUpperCase(Locale.US)).append(":")) {
                hex = Integer.toHexString(digest[i] & 255);
                if (hex.length() == 1) {
                    buf.append("0");
                }
                ++i;
            }
            String pkg = info.packageName;
            if (isValidPackageName(pkg)) {
                pkg = info.packageName;
            }
            // When a package name is already cached, that value replaces the one taken from
            // PackageInfo.
            if (!TextUtils.isEmpty(packageName)) {
                pkg = getPackageName(context);
            }
            signature = buf.append(pkg).toString();
            return signature;
        } catch (Throwable e) {
            ErrorLogger.logError("AI", "gsp", e);
            return signature;
        }
    }

    /**
     * The cached value is returned when it is non-empty. A null versionName, or a failed lookup
     * (logged as "gAV") with nothing cached, returns "".
     */
    public static String getVersionName(Context context) {
        try {
            if (!TextUtils.isEmpty(versionName)) {
                return versionName;
            }
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable e) {
            ErrorLogger.logError("AI", "gAV", e);
        }
        if (versionName == null) {
            return "";
        }
        return versionName;
    }
}
