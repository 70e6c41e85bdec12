/*
 * Turns a byte array into gzip output; any failure is logged and gives null.
 */
package app.data;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/** The last stage of the upload pipeline: gzips the body. */
public final class ZipStage extends PipelineStage {
    public ZipStage() {
    }

    @Override
    public final byte[] transform(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream writes the gzip trailer, so the bytes are taken only after the try
        // block has closed it; returning null ends runChain's loop.
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        } catch (Throwable e) {
            Logger.error("ut", "zp", e);
            return null;
        }
        return out.toByteArray();
    }
}
