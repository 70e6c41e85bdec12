/*
 * Thread factory that also holds sizing values for a pool. Sizes come from the CPU count at class
 * load, the rest from a Builder. newThread wraps the platform default factory, numbers each thread
 * name and attaches the optional uncaught-exception handler.
 */
package app.data;

import android.text.TextUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadPoolFactory implements ThreadFactory {
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    public final Thread.UncaughtExceptionHandler uncaughtHandler;
    public final int corePoolSize;
    public final int maxPoolSize;
    public final int keepAliveSeconds;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadNamePrefix;
    public final LinkedBlockingQueue workQueue;
    public final AtomicLong threadCount;

    static {
        int cpus = Runtime.getRuntime().availableProcessors();
        // Core is cpus - 1 clamped to the range 2 to 4, and max is 2 × cpus + 1. With 8 CPUs core
        // is 4 and max 17; with 1 CPU core is 2 and max 3.
        CORE_POOL_SIZE = Math.max(2, Math.min(cpus - 1, 4));
        MAX_POOL_SIZE = cpus * 2 + 1;
    }

    public ThreadPoolFactory(Builder builder) {
        this.corePoolSize = builder.corePoolSize;
        this.maxPoolSize = MAX_POOL_SIZE;
        // With the Builder's core size this never throws, since max is always above core.
        if (maxPoolSize < corePoolSize) {
            throw new NullPointerException("maxPoolSize must > corePoolSize!");
        }
        this.keepAliveSeconds = builder.keepAliveSeconds;
        // Bounded at 256 entries, so offers to a full queue fail instead of growing it.
        this.workQueue = new LinkedBlockingQueue(256);
        // A null or empty prefix falls back to a fixed default, so prefix is never null here and
        // every thread gets a numbered name.
        this.threadNamePrefix = TextUtils.isEmpty(builder.threadNamePrefix) ? "amap-threadpool" : builder.threadNamePrefix;
        this.uncaughtHandler = builder.uncaughtHandler;
        this.threadCount = new AtomicLong();
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        String prefix = threadNamePrefix;
        if (prefix != null) {
            // The counter starts at 0, so names run prefix-1, prefix-2, and so on. incrementAndGet
            // keeps the numbers unique across threads.
            Long count = threadCount.incrementAndGet();
            thread.setName(String.format(prefix + "-%d", count));
        }
        Thread.UncaughtExceptionHandler handler = uncaughtHandler;
        if (handler != null) {
            thread.setUncaughtExceptionHandler(handler);
        }
        return thread;
    }

    /**
     * Only the name prefix and the handler can be set. Core size comes from CORE_POOL_SIZE and
     * keep-alive is fixed at 30 seconds.
     */
    public static final class Builder {
        public final int corePoolSize = CORE_POOL_SIZE;
        public final int keepAliveSeconds = 30;
        public String threadNamePrefix;
        public Thread.UncaughtExceptionHandler uncaughtHandler;

        public Builder() {
        }
    }
}
