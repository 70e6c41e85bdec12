package app.data;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * One stage of the upload pipeline: the first stage collects the cached records (consume), then
 * runChain passes its output through each following stage's transform in turn.
 */
public abstract class PipelineStage {
    public PipelineStage next;

    public PipelineStage() {
    }

    public PipelineStage(PipelineStage next) {
        this.next = next;
    }

    public abstract byte[] transform(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    public void consume(byte[] data) {
    }

    public final byte[] runChain() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = null;
        for (PipelineStage stage = this; stage != null && (stage == this || data != null); stage = stage.next) {
            data = stage.transform(data);
        }
        return data;
    }
}
