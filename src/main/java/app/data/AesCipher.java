/*
 * Draws 32 random bytes per call. The first 16 bytes are the AES-128 key and the last 16 bytes are
 * the IV. The data is encrypted with PKCS5 padding and those 32 bytes are placed in front of the
 * ciphertext.
 */
package app.data;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC under a new random key for each call; the key and IV (16 bytes each) lead the output,
 * so that the collector can open it.
 */
public final class AesCipher {
    public AesCipher() {
    }

    public byte[] encrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyAndIv = new byte[32];
        new SecureRandom().nextBytes(keyAndIv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        try {
            // A rejected IV is rethrown as InvalidKeyException, so it fits the exceptions that
            // encrypt declares.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 16, "AES"), new IvParameterSpec(keyAndIv, 16, 16));
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e);
        }
        byte[] sealed = cipher.doFinal(data);
        // Padding rounds the data up to the next whole 16-byte block. A 20-byte input becomes 32
        // bytes of ciphertext, so the output is 64 bytes.
        byte[] out = new byte[32 + sealed.length];
        System.arraycopy(keyAndIv, 0, out, 0, 32);
        System.arraycopy(sealed, 0, out, 32, sealed.length);
        return out;
    }
}
