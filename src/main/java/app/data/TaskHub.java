/*
 * Holds one shared pool, built in the static initializer.
 */
package app.data;

import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The location SDK's thread pool (threads named by ThreadPoolFactory). */
public final class TaskHub {
    public static final ThreadPoolExecutor executor;
    public static final TaskHub instance = new TaskHub();

    static {
        ThreadPoolFactory factory = new ThreadPoolFactory(new ThreadPoolFactory.Builder());
        // The factory supplies the pool sizes, the keep-alive time in seconds, the work queue, and
        // also acts as the thread factory.
        executor = new ThreadPoolExecutor(factory.corePoolSize, factory.maxPoolSize, factory.keepAliveSeconds,
                TimeUnit.SECONDS, factory.workQueue, factory);
    }

    public final Future<?> submit(Runnable task) {
        // An exception thrown by the task is kept in the returned Future rather than thrown here.
        return executor.submit(task);
    }
}
