/*
 * Wraps SharedPreferences reads and writes so that failures are logged and replaced by defaults or
 * null instead of being thrown, and adds an encrypted string store. Writers only stage values on
 * an Editor from getEditor, and nothing is saved until applyEditor runs. Secure strings are
 * encrypted by ByteDecoder with the API key bytes and a salt taken from them, both cached in
 * static fields, and are stored as hex text.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

import logging.LogConfig;

public final class SharedPrefsUtil {

    /**
     * getKeyBytes fills this lazily and reuses it while it is non-empty; the secure put and get
     * methods fill the salt.
     */
    public static byte[] cachedKey;
    public static byte[] cachedSalt;

    public SharedPrefsUtil() {
        // The literal contains letters, so isDigitsOnly returns false and the tag is always
        // HttpsDecisionUtil.
        LogConfig.setTag(TextUtils.isDigitsOnly("HttpsDecisionUtil") ? "SPUtil" : "HttpsDecisionUtil");
    }

    public static void putBooleanPref(SharedPreferences.Editor editor, String key, boolean value) {
        try {
            // A null editor throws inside the try and is only logged, and the value stays staged
            // until applyEditor.
            editor.putBoolean(key, value);
        } catch (Throwable th) {
            Logger.logError("csp", "setPrefsStr", th);
        }
    }

    public static int getIntPref(Context context, String key, int defValue) {
        try {
            // Int and boolean reads always use the open_common file, while the string and long
            // readers take a file name.
            return context.getSharedPreferences("open_common", Context.MODE_PRIVATE).getInt(key, defValue);
        } catch (Throwable th) {
            Logger.logError("csp", "giv", th);
            return defValue;
        }
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        try {
            return context.getSharedPreferences("open_common", Context.MODE_PRIVATE).getBoolean(key, defValue);
        } catch (Throwable th) {
            Logger.logError("csp", "gbv", th);
            return defValue;
        }
    }

    public static void putStringPref(SharedPreferences.Editor editor, String key, String value) {
        try {
            // Null editors and empty keys or values are skipped silently, so an empty string never
            // replaces a stored value here.
            if (editor != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                editor.putString(key, value);
            }
        } catch (Throwable th) {
            ErrorLogger.logError("sp", "ps", th);
        }
    }

    public static String getStringPref(Context context, String name, String key) {
        // A null context gives null, but a failed read or a missing key gives the empty string.
        if (context == null) {
            return null;
        }
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
        } catch (Throwable th) {
            Logger.logError("csp", "gsv", th);
            return "";
        }
    }

    public static long getLongPref(Context context, String name, String key, long defValue) {
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, defValue);
        } catch (Throwable th) {
            Logger.logError("csp", "glv", th);
            return defValue;
        }
    }

    public static void putLongPref(SharedPreferences.Editor editor, String key, long value) {
        try {
            editor.putLong(key, value);
        } catch (Throwable th) {
            Logger.logError("csp", "putPrefsLong", th);
        }
    }

    public static void putIntPref(SharedPreferences.Editor editor, String key, int value) {
        try {
            editor.putInt(key, value);
        } catch (Throwable th) {
            Logger.logError("csp", "putPrefsInt", th);
        }
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        try {
            if (context != null) {
                // Returns null for a null context or an empty name, and applyEditor accepts that
                // null and does nothing.
                if (!TextUtils.isEmpty(name)) {
                    return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
                }
            }
        } catch (Throwable th) {
            ErrorLogger.logError("sp", "ge", th);
        }
        return null;
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        try {
            editor.apply();
        } catch (Throwable th) {
            ErrorLogger.logError("sp", "cm", th);
        }
    }

    public static byte[] getKeyBytes(Context context) {
        byte[] empty = new byte[0];
        if (context == null) {
            return empty;
        }
        byte[] cached = cachedKey;
        if (cached != null && cached.length > 0) {
            return cached;
        }
        // Uses the platform default charset; an empty result is cached but fetched again on the
        // next call, because the check above needs a length above zero.
        byte[] bytes = AppIdentity.getApiKey(context).getBytes();
        cachedKey = bytes;
        return bytes;
    }

    public static void putSecureString(Context context, String name, String key, String value) {
        if (context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
                byte[] plainBytes = StringCodec.toBytes(value);
                byte[] encryptBytes = new byte[0];
                try {
                    byte[] keyBytes = getKeyBytes(context);
                    byte[] salt = cachedSalt;
                    // the salt is the first half of the key bytes, cached once computed
                    if (salt == null || salt.length <= 0) {
                        byte[] keyBytes2 = getKeyBytes(context);
                        // Example: a 32-byte key gives a 16-byte salt, and a 33-byte key also
                        // gives 16 because integer division truncates.
                        byte[] half = Arrays.copyOfRange(keyBytes2, 0, getKeyBytes(context).length / 2);
                        cachedSalt = half;
                        salt = half;
                    }
                    // If getting the key or encrypting throws, encryptBytes stays empty and that
                    // empty array is hex-encoded and stored.
                    encryptBytes = ByteDecoder.encrypt(keyBytes, plainBytes, salt);
                } catch (Throwable th) {
                }
                edit.putString(key, StringCodec.toHex(encryptBytes));
                applyEditor(edit);
            } catch (Throwable th) {
            }
        }
    }

    public static String getSecureString(Context context, String name, String key) {
        byte[] decrypted;
        if (context == null) {
            return "";
        }
        try {
            String string = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
            // hex-decode the stored value, padding odd lengths with a leading zero
            if (string.length() % 2 != 0) {
                string = "0".concat(string);
            }
            // For the stored text abc, the padded 0abc gives two bytes, 0x0a and 0xbc; a missing
            // key gives zero bytes.
            int length = string.length() / 2;
            byte[] decode = new byte[length];
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                // "ff" parses to 255 and the cast makes it -1; a pair that is not hex throws
                // NumberFormatException, and the outer catch turns that into the empty string.
                decode[i] = (byte) Integer.parseInt(string.substring(offset, offset + 2), 16);
            }
            decrypted = new byte[0];
            try {
                byte[] keyBytes = getKeyBytes(context);
                byte[] salt = cachedSalt;
                // This uses the same lazy salt step as putSecureString, so whichever secure call
                // runs first fills cachedSalt for both.
                if (salt == null || salt.length <= 0) {
                    byte[] keyBytes2 = getKeyBytes(context);
                    byte[] half = Arrays.copyOfRange(keyBytes2, 0, getKeyBytes(context).length / 2);
                    cachedSalt = half;
                    salt = half;
                }
                decrypted = ByteDecoder.decrypt(keyBytes, decode, salt);
            } catch (Exception e) {
            }
            // A failed decryption leaves decrypted empty, and it is still converted to a string
            // rather than reported.
            return StringCodec.fromBytes(decrypted);
        } catch (Throwable th) {
            return "";
        }
    }
}
