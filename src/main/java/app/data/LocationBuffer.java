package app.data;

import android.content.Context;

import com.loc.du;

import java.util.ArrayList;

/**
 * The request to the network-location server: the cells around as a FlatBuffers table in the
 * primary section of the body, the access points around (as Base64 text) in the secondary one.
 * The server is a setting, the system property "netloc.url" (default http://127.0.0.1:8791).
 */
public final class LocationBuffer extends PayloadBuilder {
    public static final String SERVER_URL = "netloc.url";

    /** The cells of a request: those seen now, those seen before, and the operator. */
    public static final class BufferSlot {
        public final ArrayList<du> primary = new ArrayList<>();
        public final ArrayList<du> secondary = new ArrayList<>();
        public String header = "";
        public byte flag;
    }

    public final BufferSlot slot = new BufferSlot();
    public final ArrayList<ScanRecord> wifis = new ArrayList<>();
    /** The BSSID of the connected access point, -1 for none. */
    public long connectedMac = -1L;

    public LocationBuffer(Context context, SdkInfo appInfo) {
        super(context, appInfo);
    }

    @Override
    public byte[] getPrimaryPayload() {
        ProtoEncoder encoder = new ProtoEncoder();
        int root = encoder.encodeRequest(slot);
        return root == -1 ? null : encoder.writer.finish(root);
    }

    @Override
    public byte[] getSecondaryPayload() {
        ProtoEncoder encoder = new ProtoEncoder();
        int root = encoder.encodeWifis(connectedMac, wifis);
        return root == -1 ? null : StringCodec.toBytes(ByteDecoder.encode(encoder.writer.finish(root)));
    }

    @Override
    public String getUrl() {
        return System.getProperty(SERVER_URL, "http://127.0.0.1:8791") + "/location";
    }
}
