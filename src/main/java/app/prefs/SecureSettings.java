package app.prefs;

import reflect.AppConfig;

import android.content.Context;

import java.util.HashMap;

import security.CryptoUtils;

/**
 * Stores string values encrypted under keys in the "vkeyid_settings" preferences file. Reads and
 * writes lock on the same class monitor, so they never interleave.
 */
public final class SecureSettings {
	public static String getSecureValue(Context context, String str) {
		String value = null;
		synchronized (SecureSettings.class) {
			if (context == null || AppConfig.isEmpty("vkeyid_settings") || AppConfig.isEmpty(str)) {
				return null;
			}
			// A missing key, an empty stored value and a failed decryption all come back as null.
			try {
				String string = context.getSharedPreferences("vkeyid_settings", 0).getString(str, "");
				if (AppConfig.isEmpty(string)) {
					return null;
				}
				value = CryptoUtils.decrypt(CryptoUtils.getKey(), string);
			} catch (Throwable th) {
			}
			return value;
		}
	}
	public static void putSecureValue(Context context, String str, String value) {
		synchronized (SecureSettings.class) {
			if (AppConfig.isEmpty("vkeyid_settings") || AppConfig.isEmpty(str) || context == null) {
				return;
			}
			// Any failure in encrypting or writing is swallowed, and the previous value stays.
			try {
				String encrypt = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
				HashMap hashMap = new HashMap();
				hashMap.put(str, encrypt);
				PreferenceWriter.writeMap(context, "vkeyid_settings", hashMap);
			} catch (Throwable th) {
			}
		}
	}
}
