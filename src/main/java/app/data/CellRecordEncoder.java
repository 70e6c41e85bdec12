package app.data;

/** A cell seen before, in the location request: kind 1, its two identifying values and its age. */
public final class CellRecordEncoder {
    public static int encode(SafeStringBuffer writer, int a, int b, short ageSec) {
        writer.startObject(5);
        writer.addInt(2, b);
        writer.addInt(1, a);
        writer.addShort(4, ageSec);
        writer.addByte(0, (byte) 1);
        return writer.endObject();
    }
}
