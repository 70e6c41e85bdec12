/*
 * Prepends one text line, space-separated and ending in a newline, to the bytes passing through.
 * The line holds the package name, app version name, SDK version, device model and Android
 * release, and a CipherStage is the next stage.
 */
package app.data;

import android.content.Context;
import android.os.Build;

/** Puts a line naming the app, the SDK and the device before the logs. */
public final class DeviceHeaderStage extends PipelineStage {
    public final Context context;

    public DeviceHeaderStage(Context context, CipherStage next) {
        super(next);
        this.context = context;
    }

    @Override
    public final byte[] transform(byte[] data) {
        byte[] header = StringCodec.toBytes(AppIdentity.getPackageName(context) + " " + AppIdentity.getVersionName(context)
                + " " + Constants.version + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "\n");
        // For example, a 40-byte header and 100 bytes of data give a 140-byte array with the
        // header first.
        byte[] out = new byte[header.length + data.length];
        System.arraycopy(header, 0, out, 0, header.length);
        System.arraycopy(data, 0, out, header.length, data.length);
        return out;
    }
}
