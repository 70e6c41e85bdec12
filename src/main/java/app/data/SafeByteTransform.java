/*
 * Codec step that unwraps bytes with StringCodec.unwrap and returns an empty array instead of
 * throwing when unwrapping fails.
 */
package app.data;

public final class SafeByteTransform extends BaseCodec {
    public SafeByteTransform() {
        super();
    }

    public SafeByteTransform(AesCipher cipher) {
        super(cipher);
    }

    @Override
    public final byte[] transform(byte[] bytes) {
        byte[] wrapped;
        try {
            wrapped = StringCodec.unwrap(bytes);
        } catch (Throwable e) {
            e.printStackTrace();
            wrapped = new byte[0];
        }
        return wrapped;
    }
}
