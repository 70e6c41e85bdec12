package threading;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs a callable and hands its result to the given poster, using the
 * executor's timeout when it is not negative.
 *
 * @param <T> type of result computed by execution
 */
public final class CallableRunner<T> implements Runnable {
    public final MainThreadExecutor executor;
    public final Callable<T> callable;
    public final ResultPoster<T> sink;

    public CallableRunner(final MainThreadExecutor executor, final Callable<T> callable, final ResultPoster<T> sink) {
        this.executor = executor;
        this.callable = callable;
        this.sink = sink;
    }

    @Override public final void run() {
        T result = null;
        // A failing callable is logged and null is delivered, so a result is still handed back.
        try { result = callable.call(); }
        catch (final Exception e) { e.printStackTrace(); }

        // A negative executor timeout selects the untimed deliver. Delivery exceptions are logged,
        // not rethrown.
        try {
            final long timeout = executor.timeoutMillis;
            if (timeout < 0L) sink.deliver(result);
            else sink.deliverWithin(result, timeout, TimeUnit.MILLISECONDS);
        } catch (final Exception e) { e.printStackTrace(); }
    }

}
