package support;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The crash client's worker thread, started on first use.
 */
public final class HandlerProvider {
    private static Handler handler;

    public static synchronized Handler get() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("apm-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
