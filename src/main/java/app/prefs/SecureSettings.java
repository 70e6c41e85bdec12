/*
 * Reads and writes encrypted strings in the "vkeyid_settings" shared-preferences file, using the
 * key from CryptoUtils; both methods lock on the class.
 */
package app.prefs;

import reflect.AppConfig;

import android.content.Context;

import java.util.HashMap;

import security.CryptoUtils;

public final class SecureSettings {
	public static String getSecureValue(Context context, String key) {
		String value = null;
		synchronized (SecureSettings.class) {
			if (context == null || AppConfig.isEmpty("vkeyid_settings") || AppConfig.isEmpty(key)) {
				return null;
			}
			try {
				// A missing key reads as the empty default, and a decryption failure is caught,
				// leaving the result null.
				String stored = context.getSharedPreferences("vkeyid_settings", 0).getString(key, "");
				if (AppConfig.isEmpty(stored)) {
					return null;
				}
				value = CryptoUtils.decrypt(CryptoUtils.getKey(), stored);
			} catch (Throwable th) {
			}
			return value;
		}
	}
	public static void putSecureValue(Context context, String key, String value) {
		synchronized (SecureSettings.class) {
			if (AppConfig.isEmpty("vkeyid_settings") || AppConfig.isEmpty(key) || context == null) {
				return;
			}
			try {
				// Encryption or write failures are swallowed, so the caller cannot tell that the
				// value was not stored.
				String encrypt = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
				HashMap hashMap = new HashMap();
				hashMap.put(key, encrypt);
				PreferenceWriter.writeMap(context, "vkeyid_settings", hashMap);
			} catch (Throwable th) {
			}
		}
	}
}
