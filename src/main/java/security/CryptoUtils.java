/*
 * Encrypts and decrypts preference strings with AES in CBC mode with PKCS5 padding, as UTF-8 text.
 * encrypt draws a fresh IV on every call, so the same value and key give different output each
 * time. decrypt takes the first 16 decoded bytes back as the IV.
 */
package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC for the values kept in encrypted preferences. The stored text is Base64 of a random
 * 16-byte IV followed by the cipher text.
 */
public final class CryptoUtils {
    public static String getKey() {
        return "app.prefs.SecureSettings";
    }

    public static String encrypt(String key, String value) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
        // copyOf pads the IV out to the full length, and the cipher text then fills from byte 16
        // on; a 5-byte value pads to one 16-byte block, giving 32 bytes before Base64.
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String value) throws Exception {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        // The key text is hashed with SHA-256, and only the first 16 of the 32 digest bytes are
        // used, so AES runs with a 128-bit key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
