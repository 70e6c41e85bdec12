/*
 * Reads the OAID from a vendor system service through one raw Binder transaction. requestOaid
 * binds the intent with this object as the connection. onServiceConnected writes the interface
 * token and string arguments, calls transact with the given code, reads the reply string, unbinds,
 * and reports onOaid or onError to the callback. A failed bind reports onError at once.
 */
package deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import oaidapi.OaidCallback;

/**
 * A provider that asks a vendor's system service: it binds the service, makes one call on its
 * interface (descriptor, transaction code, string arguments) and reads the OAID from the reply.
 * Unsupported where no such service is installed.
 */
public class BinderIdProvider implements DeviceIdProvider, ServiceConnection {
    public final Context context;
    public final Intent intent;
    public final String descriptor;
    public final int code;
    public final String[] args;
    /**
     * Set by requestOaid and read when the connection arrives. A later request replaces it.
     */
    public OaidCallback callback;

    public BinderIdProvider(Context context, Intent intent, String descriptor, int code, String... args) {
        this.context = context;
        this.intent = intent;
        this.descriptor = descriptor;
        this.code = code;
        this.args = args;
    }

    public static Intent service(String pkg, String cls, String action) {
        Intent intent = new Intent(action).setPackage(pkg);
        // Without a class name the intent is matched by action and package only.
        return cls == null ? intent : intent.setClassName(pkg, cls);
    }

    @Override
    public boolean isSupported() {
        // Supported only when the package manager resolves the intent to a service.
        return context != null && context.getPackageManager().resolveService(intent, 0) != null;
    }

    @Override
    public void requestOaid(OaidCallback callback) {
        this.callback = callback;
        boolean bound;
        try {
            // A thrown exception is treated like a refused bind.
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            bound = false;
        }
        if (!bound) {
            callback.onError();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        String oaid = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The remote side checks the token against its descriptor. The arguments follow it in
            // their given order.
            data.writeInterfaceToken(descriptor);
            for (String arg : args) {
                data.writeString(arg);
            }
            service.transact(code, data, reply, 0);
            // readException rethrows an exception sent back by the remote side, so the string is
            // read only after a successful call.
            reply.readException();
            oaid = reply.readString();
        } catch (Exception e) {
            // reported below as an error
        } finally {
            data.recycle();
            reply.recycle();
            // Unbinds in finally, so the connection is dropped whether or not the call succeeded.
            context.unbindService(this);
        }
        // A null or empty result, including one left by a caught failure, goes to onError.
        if (TextUtils.isEmpty(oaid)) {
            callback.onError();
        } else {
            callback.onOaid(oaid);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
