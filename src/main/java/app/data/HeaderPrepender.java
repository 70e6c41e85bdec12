/*
 * Puts a text header in front of each payload before the next stage handles it. The header is the
 * current local time, a space, a random UUID and a trailing space, converted with StringCodec.
 */
package app.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public final class HeaderPrepender extends PipelineStage {
    public HeaderPrepender(ZipStage next) {
        super(next);
    }

    @Override
    public final byte[] transform(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
        buffer.append(sdf.format(new Date()));
        buffer.append(" ");
        buffer.append(UUID.randomUUID().toString());
        buffer.append(" ");
        // 15 date-time characters plus a space, 36 UUID characters and a space make 53. Any other
        // length returns an empty array in place of the prefixed payload.
        if (buffer.length() != 53) {
            return new byte[0];
        }
        byte[] headerBytes = StringCodec.toBytes(buffer.toString());
        byte[] prefixed = new byte[headerBytes.length + bytes.length];
        System.arraycopy(headerBytes, 0, prefixed, 0, headerBytes.length);
        System.arraycopy(bytes, 0, prefixed, headerBytes.length, bytes.length);
        return prefixed;
    }
}
