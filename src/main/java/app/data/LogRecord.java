/*
 * Holds one log entry and serializes it to bytes: key, name, version and the app's version code
 * each written with StringCodec.writeField, then a four-byte timestamp, a payload length and the
 * encoded payload. The constructor and setPayload reject bad input by throwing l.
 */
package app.data;

import android.content.Context;
import android.text.TextUtils;

import com.loc.l;

import java.io.ByteArrayOutputStream;

/**
 * @ClassName: LogRecord
 * @Description: 数据统计 装载对应的数据源
 */
public final class LogRecord {

    public final Context appContext;
    public final String key;
    public final String name;
    public final String version;
    /**
     * 附带的数据内容
     */
    public String payload;

    public final byte[] toBytes() {
        byte[] bytes = new byte[0];
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            StringCodec.writeField(outputStream, key);

            StringCodec.writeField(outputStream, name);
            StringCodec.writeField(outputStream, version);
            StringCodec.writeField(outputStream, String.valueOf(AppInfo.getVersionCode(appContext)));

            int i = 0;
            try {
                // Epoch seconds fit an int: 1,700,000,000,000 ms becomes 1,700,000,000.
                i = (int) (System.currentTimeMillis() / 1000);
            } catch (Throwable ignored) {
            }
            // High byte first; 0x12345678 is written as 0x12, 0x34, 0x56, 0x78.
            outputStream.write(new byte[]{(byte) ((i >> 24) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 8) & 255), (byte) (i & 255)});

            byte[] lengthBytes;
            // The length field comes from StringCodec.lengthBytes for an encoded payload, or is
            // two zero bytes when the payload is empty or encodes to null.
            if (!TextUtils.isEmpty(payload)) {
                byte[] encode = StringCodec.toBytes(StringCodec.encode(payload));
                if (encode != null) {
                    lengthBytes = StringCodec.lengthBytes(encode.length);

                } else {
                    lengthBytes = new byte[2];
                    lengthBytes[0] = 0;
                    lengthBytes[1] = 0;
                }
            } else {
                lengthBytes = new byte[2];
                lengthBytes[0] = 0;
                lengthBytes[1] = 0;
            }
            outputStream.write(lengthBytes);
            outputStream.write(StringCodec.toBytes(StringCodec.encode(payload)));
            bytes = outputStream.toByteArray();
        } catch (Throwable th) {
            Logger.error("se", "tds", th);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    public LogRecord(Context context, String key, String name, String version) throws l {
        // version must be non-empty and at most 256 characters.
        if (TextUtils.isEmpty(version) || version.length() > 256) {
            throw new l("无效的参数 - IllegalArgumentException");
        }
        // Keeps the application context, since records are serialized later on an executor thread.
        this.appContext = context.getApplicationContext();
        this.key = key;
        this.name = name;
        this.version = version;
    }

    public final void setPayload(String payload) throws l {
        // Accepts 1 to 65536 characters; until this is called payload stays null.
        if (TextUtils.isEmpty(payload) || payload.length() > 65536) {
            throw new l("无效的参数 - IllegalArgumentException");
        }
        this.payload = payload;
    }
}
