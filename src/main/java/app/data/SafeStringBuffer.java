/*
 * ProtoBuffer whose writeString falls back to writing an empty string if writing the given string
 * throws.
 */
package app.data;

import java.nio.ByteBuffer;

public final class SafeStringBuffer extends ProtoBuffer {
    public SafeStringBuffer(ByteBuffer byteBuffer) {
        super(byteBuffer);
    }

    @Override
    public final int writeString(String str) {
        try {
            return super.writeString(str);
        } catch (Throwable e) {
            return super.writeString("");
        }
    }
}
