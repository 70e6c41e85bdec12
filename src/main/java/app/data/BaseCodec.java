package app.data;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * How a record is stored or sent: the inner codec's output, then this codec's transform, its
 * cipher (if any) and decode, in that order.
 */
public class BaseCodec {
    public BaseCodec inner;
    public AesCipher cipher;

    public BaseCodec() {
    }

    public BaseCodec(AesCipher cipher) {
        this.cipher = cipher;
    }

    public BaseCodec(BaseCodec inner) {
        this.inner = inner;
    }

    public final byte[] encode(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] out = transform(inner != null ? inner.encode(data) : data);
        if (cipher != null) {
            out = cipher.encrypt(out);
        }
        return decode(out);
    }

    public byte[] decode(byte[] data) {
        return data;
    }

    public byte[] transform(byte[] data) {
        return data;
    }
}
