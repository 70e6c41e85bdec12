package app.data;

/** Turns the inner codec's bytes into Base64 text, so that they can stand in a JSON string. */
public final class ProtoMessage extends BaseCodec {
    public ProtoMessage(BaseCodec inner) {
        super(inner);
    }

    @Override
    public final byte[] transform(byte[] data) {
        return StringCodec.toBytes(ByteDecoder.encode(data));
    }
}
