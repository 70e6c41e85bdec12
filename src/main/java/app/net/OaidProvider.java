/*
 * Bundles unrelated interface implementations in one class. One reads the OAID from a content
 * provider, and the OaidSource reports itself unsupported and calls the error callback on every
 * request. Another is a JsonFunction that tests whether its first argument is numeric, and the
 * ObjectConstructor returns a new ArrayList.
 */
package app.net;

import deviceid.OaidReader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.github.gzuliyujiang.oaid.OAIDException;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

import oaidapi.OaidCallback;
import oaidapi.OaidSource;

import org.json.JSONObject;

/**
 * 通过 Nubia 内容提供者读取 OAID
 */
public final class OaidProvider implements OaidReader, app.json.function.JsonFunction, OaidSource, ObjectConstructor {
    public static String scheme;

    public static String host;

    public static int port;

    public static String apiKey;

    public static String apiSecret;

    static {
        scheme = "https";
        host = "app-api.example";
        port = 443;
        apiKey = "";
        apiSecret = "";
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /**
     * Args ["3.5"] or [42] give TRUE, while ["abc"], null or empty args give FALSE. String.valueOf
     * turns a null first element into the text null, which fails to parse.
     */
    @Override
    public Object invoke(JSONObject current, Object[] args) {
        if (args != null && args.length > 0) {
            try {
                Double.parseDouble(String.valueOf(args[0]));
            } catch (NumberFormatException unused) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public void requestOaid(OaidCallback callback) {
        new OAIDException("Unsupported");
        callback.onError();
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }

    /**
     * Reads only the first row's OAID column and closes the cursor itself. Null comes back when
     * the query returns no cursor or no rows.
     */
    @Override
    public String getOaid(Context context) {
        String oaid = null;
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid"), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
            }

            cursor.close();
        }

        return oaid;
    }
}
