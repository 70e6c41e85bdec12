package app.data;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes a FlatBuffers binary back to front into a fixed little-endian buffer: strings, vectors
 * and child tables before the table that refers to them. flatbuffers-java's FlatBufferBuilder
 * keeps its buffer and write position package-private, while the encoders here write into them
 * directly, so the builder is kept here. Every added field is written, defaults included.
 */
public class ProtoBuffer {
    public final ByteBuffer byteBuffer;
    /** Free space left; the data written so far lies from here to the end of the buffer. */
    public int position;
    private int minAlign = 1;
    private int[] vtable = new int[16];
    private int vtableInUse;
    private int objectStart;
    private int vectorCount;

    public ProtoBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
        this.position = byteBuffer.capacity();
    }

    /** The offset of what was written last, counted from the end of the buffer. */
    public final int offset() {
        return byteBuffer.capacity() - position;
    }

    /** Pads so that a value of size bytes, written after additional bytes, is aligned. */
    public final void reserveSlot(int size, int additional) {
        if (size > minAlign) minAlign = size;
        int pad = (-(offset() + additional)) & (size - 1);
        while (pad-- > 0) byteBuffer.put(--position, (byte) 0);
    }

    public final void markSlot(int slot) {
        vtable[slot] = offset();
    }

    public int writeString(String str) {
        byte[] utf8 = str.getBytes(StandardCharsets.UTF_8);
        reserveSlot(1, 0);
        byteBuffer.put(--position, (byte) 0);
        startVector(1, utf8.length, 1);
        position -= utf8.length;
        for (int i = 0; i < utf8.length; i++) byteBuffer.put(position + i, utf8[i]);
        return endVector();
    }

    public final void startObject(int fields) {
        if (vtable.length < fields) vtable = new int[fields];
        Arrays.fill(vtable, 0, fields, 0);
        vtableInUse = fields;
        objectStart = offset();
    }

    public final void addByte(int slot, byte value) {
        reserveSlot(1, 0);
        byteBuffer.put(--position, value);
        markSlot(slot);
    }

    public final void addShort(int slot, short value) {
        putShort(value);
        markSlot(slot);
    }

    public final void addInt(int slot, int value) {
        reserveSlot(4, 0);
        byteBuffer.putInt(position -= 4, value);
        markSlot(slot);
    }

    public final void addLong(int slot, long value) {
        reserveSlot(8, 0);
        byteBuffer.putLong(position -= 8, value);
        markSlot(slot);
    }

    public final void addOffset(int slot, int offset) {
        pushOffset(offset);
        markSlot(slot);
    }

    /** An offset relative to where it is stored. */
    public final void pushOffset(int offset) {
        reserveSlot(4, 0);
        int relative = offset() - offset + 4;
        byteBuffer.putInt(position -= 4, relative);
    }

    private void putShort(short value) {
        reserveSlot(2, 0);
        byteBuffer.putShort(position -= 2, value);
    }

    /** The table, then its vtable in front of it: the sizes, then each field's place in the table. */
    public final int endObject() {
        reserveSlot(4, 0);
        byteBuffer.putInt(position -= 4, 0);
        int objectOffset = offset();
        int last = vtableInUse - 1;
        while (last >= 0 && vtable[last] == 0) last--;
        for (int i = last; i >= 0; i--) {
            putShort((short) (vtable[i] != 0 ? objectOffset - vtable[i] : 0));
        }
        putShort((short) (objectOffset - objectStart));
        putShort((short) ((last + 3) * 2));
        byteBuffer.putInt(byteBuffer.capacity() - objectOffset, offset() - objectOffset);
        vtableInUse = 0;
        return objectOffset;
    }

    public final void startVector(int elemSize, int count, int align) {
        vectorCount = count;
        reserveSlot(4, elemSize * count);
        reserveSlot(align, elemSize * count);
    }

    public final int endVector() {
        reserveSlot(4, 0);
        byteBuffer.putInt(position -= 4, vectorCount);
        return offset();
    }

    /** Writes the root offset and gives the finished binary. */
    public final byte[] finish(int root) {
        reserveSlot(minAlign, 4);
        pushOffset(root);
        return Arrays.copyOfRange(byteBuffer.array(), position, byteBuffer.capacity());
    }
}
