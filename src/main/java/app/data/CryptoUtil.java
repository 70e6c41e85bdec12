/*
 * Derives an AES key as the MD5 digest of the text key, encoded through StringCodec. The same text
 * key therefore both encrypts and decrypts with AES/ECB/PKCS5Padding. hash returns the StringCodec
 * hex text of a digest whose algorithm is chosen by name.
 */
package app.data;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES under a key derived from a text key (its MD5), and hex digests. */
public final class CryptoUtil {

    public static byte[] encrypt(byte[] data, String key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // An MD5 digest is always 16 bytes, so a key text of any length yields an AES-128 key.
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(StringCodec.toBytes(key)), "AES"));
        return cipher.doFinal(data);
    }

    /**
     * An unknown algorithm name throws NoSuchAlgorithmException.
     */
    public static String hash(String algorithm, String text) throws Exception {
        return StringCodec.toHex(MessageDigest.getInstance(algorithm).digest(StringCodec.toBytes(text)));
    }
}
