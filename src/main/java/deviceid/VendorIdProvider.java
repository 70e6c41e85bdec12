package deviceid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import oaidapi.OaidCallback;

/**
 * A provider that reads the OAID at once (a content provider, a setting, a system class).
 * An empty result or a failure is reported as an error.
 */
public abstract class VendorIdProvider implements DeviceIdProvider {
    public final Context context;

    public VendorIdProvider(Context context) {
        this.context = context;
    }

    public abstract String readOaid() throws Exception;

    @Override
    public void requestOaid(OaidCallback callback) {
        String oaid = null;
        try {
            oaid = readOaid();
        } catch (Exception e) {
            // reported below as an error
        }
        if (TextUtils.isEmpty(oaid)) {
            callback.onError();
        } else {
            callback.onOaid(oaid);
        }
    }

    public final boolean hasContentProvider(String authority) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority);
        if (client == null) {
            return false;
        }
        client.release();
        return true;
    }

    /**
     * The column of the first row that the content provider returns, or null.
     */
    public final String queryFirst(String uri, String[] selectionArgs, String column) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(uri), null, null, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column)) : null;
        } finally {
            cursor.close();
        }
    }
}
