/*
 * Gathers each byte array passed to consume in memory; transform ignores its argument and returns
 * everything gathered since the last call. The DeviceHeaderStage goes to the superclass.
 */
package app.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BufferStage extends PipelineStage {
    public ByteArrayOutputStream buffer;

    public BufferStage(DeviceHeaderStage deviceHeaderStage) {
        super(deviceHeaderStage);
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    public final byte[] transform(byte[] data) {
        byte[] byteArray = this.buffer.toByteArray();
        try {
            this.buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Swapping in a new buffer keeps returned bytes out of the next batch.
        this.buffer = new ByteArrayOutputStream();
        return byteArray;
    }

    @Override
    public final void consume(byte[] data) {
        try {
            this.buffer.write(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
