/*
 * Wraps already-joined element text in a JSON object. The inner bytes become the els array, and a
 * formatted info string, passed through the encoder, becomes pinfo.
 */
package app.data;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class PayloadEncoder extends PipelineStage {
    public final String template;
    public final BaseCodec encoder;
    public final Object[] args;

    public PayloadEncoder(ZipStage next, ProtoMessage encoder, String template, Object... args) {
        super(next);
        this.template = template;
        this.encoder = encoder;
        this.args = args;
    }

    @Override
    public final byte[] transform(byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String inner = StringCodec.toText(bytes);
        // Null or empty inner text returns null rather than an object with an empty array.
        if (TextUtils.isEmpty(inner)) {
            return null;
        }
        String pinfo;
        // If decoding or formatting the template fails, the error is logged and pinfo becomes an
        // empty string, so the output still has a pinfo field.
        try {
            pinfo = StringCodec.decodeTemplate(template);
            pinfo = String.format(pinfo, args);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("ofm", "gpj", e);
            pinfo = "";
        }
        byte[] encodedInfo = encoder.encode(StringCodec.toBytes(pinfo));
        // inner is spliced in as raw text between the brackets, so it must already be
        // comma-separated JSON elements. The encoded pinfo text is inserted without escaping.
        return StringCodec.toBytes("{\"pinfo\":\"" + StringCodec.toText(encodedInfo) + "\",\"els\":[" + inner + "]}");
    }
}
