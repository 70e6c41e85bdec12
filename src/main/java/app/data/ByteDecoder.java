/*
 * Base64 with NO_WRAP gives text without line breaks. The cipher methods run AES/CBC/PKCS5Padding
 * with the key and IV the caller supplies. A 16-, 24- or 32-byte key selects AES-128, -192 or
 * -256, and the IV must be 16 bytes.
 */
package app.data;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Base64 for bytes kept as text, and AES/CBC under a given key and IV. */
public final class ByteDecoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        // A null text gives null, while the byte-array overload below does no null check.
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] encrypt(byte[] key, byte[] data, byte[] iv) throws Exception {
        return run(Cipher.ENCRYPT_MODE, key, data, iv);
    }

    public static byte[] decrypt(byte[] key, byte[] data, byte[] iv) throws Exception {
        return run(Cipher.DECRYPT_MODE, key, data, iv);
    }

    private static byte[] run(int mode, byte[] key, byte[] data, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A new Cipher is made per call, so calls share no cipher state.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
