/*
 * Encrypts each byte array given to transform with the stage's own AesCipher and returns the
 * result; the HeaderPrepender argument goes to the PipelineStage superclass.
 */
package app.data;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CipherStage extends PipelineStage {
    /**
     * Made once per stage and reused by every transform call.
     */
    public final app.data.AesCipher cipher = new app.data.AesCipher();

    public CipherStage(HeaderPrepender pipelineStage) {
        super(pipelineStage);
    }

    @Override
    public final byte[] transform(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return this.cipher.encrypt(data);
    }
}
