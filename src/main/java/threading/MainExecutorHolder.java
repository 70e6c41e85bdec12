/*
 * Lazily creates one executor bound to the main looper, using double-checked locking on a volatile
 * field so concurrent first callers share one instance.
 */
package threading;

import android.os.Looper;

public final class MainExecutorHolder {
    public static volatile MainThreadExecutor instance;

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainExecutorHolder.class) {
                if (instance == null) instance = new MainThreadExecutor(Looper.getMainLooper());
            }
        }

        return instance;
    }

}
