/*
 * Base class that allocates a fixed-capacity heap ByteBuffer, sets it to little-endian order, and
 * wraps that same buffer in a SafeStringBuffer writer.
 */
package app.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class LittleEndianBuffer {
    public final ByteBuffer buffer;
    public final SafeStringBuffer writer;

    public LittleEndianBuffer(final int capacity) {
        buffer = ByteBuffer.allocate(capacity);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        writer = new SafeStringBuffer(buffer);
    }
}
