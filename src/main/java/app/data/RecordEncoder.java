package app.data;

/** The codec of the event records that the stat upload sends: its message codec's text. */
public final class RecordEncoder extends BaseCodec {
    public RecordEncoder(ProtoMessage message) {
        super(message);
    }
}
