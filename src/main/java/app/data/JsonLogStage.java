package app.data;

/** Collects the cached stat records as the JSON strings of the "els" list, comma-separated. */
public final class JsonLogStage extends PipelineStage {
    public StringBuilder elements = new StringBuilder();

    public JsonLogStage(PayloadEncoder next) {
        super(next);
    }

    @Override
    public final void consume(byte[] data) {
        elements.append(elements.length() == 0 ? "\"" : ",\"").append(StringCodec.toText(data)).append('"');
    }

    @Override
    public final byte[] transform(byte[] data) {
        byte[] out = StringCodec.toBytes(elements.toString());
        elements = new StringBuilder();
        return out;
    }
}
