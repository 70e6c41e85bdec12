/*
 * Runs work on a given looper's thread in one of three ways: fire-and-forget, blocking until a
 * runnable finishes, or blocking until a callable's result arrives. Blocking calls made on the
 * looper thread itself run inline, because waiting there for a posted task would never finish.
 * Results for other threads travel through the calling thread's poster, which the posted runner
 * fills and the caller reads by exchanging a token. Inline results go through a shared single-slot
 * exchanger instead.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An executor that runs work on the thread of a given looper.
 */
public final class MainThreadExecutor implements Executor {

    /**
     * Each calling thread gets its own poster, reused across its calls until one times out, so
     * concurrent callers do not share a slot.
     */
    public static final ThreadLocal<ResultPoster<Object>> threadLocalSlot = new ThreadLocal<ResultPoster<Object>>() {
        @Override
        public final ResultPoster<Object> initialValue() {
            return new ResultPoster<>();
        }

    };

    public static final Object lockToken = new Object();

    public final long timeoutMillis = 5000L;
    public final Looper looper;
    public final Handler handler;

    @SuppressWarnings("rawtypes")
    public final SingleSlotExchanger<Object> resultExchanger = new SingleSlotExchanger();

    public MainThreadExecutor(final Looper looper) {
        this.looper = Objects.requireNonNull(looper);
        this.handler = new Handler(looper);
    }

    public final void runOnLooper(final Runnable runnable) {
        if (Looper.myLooper() == looper) {
            runnable.run();
            return;
        }

        final WaitableRunnable waitable = new WaitableRunnable(runnable);
        // If the handler rejects the post, the runnable will never run, so returning here avoids
        // waiting forever.
        if (!handler.post(waitable)) return;

        synchronized (waitable) {
            // The loop guards against spurious wakeups and against interrupts, which are
            // swallowed, so this waits until the runnable has finished.
            while (!waitable.done) {
                try { waitable.wait(); }
                catch (final InterruptedException ignored) { /* nop */ }
            }
        }
    }

    /**
     * Passes a negative timeout, so the exchange waits without limit and a timeout is not expected
     * here.
     */
    public final <T> T call(final Callable<T> callable) {
        try { return call(callable, -1L); }
        catch (final TimeoutException e) {
            e.printStackTrace();
            throw new UnknownError("UnknownError exchange error ");
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T call(final Callable<T> callable, final long timeout) throws TimeoutException {
        final Exchanger<Object> exchanger;
        try {
            if (Looper.myLooper() == looper) {
                T result = null;
                try { result = callable.call(); }
                catch (final Exception e) { e.printStackTrace(); }

                // The inline result is stored in the shared slot and read back by the exchange
                // below, which also clears it.
                resultExchanger.value = result;
                exchanger = resultExchanger;
            } else {
                exchanger = threadLocalSlot.get();
                handler.post(new CallableRunner<T>(this, callable, (ResultPoster<T>) exchanger));
            }
        } catch (final Exception e) {
            e.printStackTrace();
            throw new UnknownError("UnknownError exchange error ");
        }

        try {
            // A negative timeout waits without limit; otherwise the caller waits at most the given
            // milliseconds.
            if (timeout < 0L) return (T) exchanger.exchange(lockToken);
            else return (T) exchanger.exchange(lockToken, timeout, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (final TimeoutException e) {
            // The late runner still delivers to this poster, so the next call takes a fresh one.
            threadLocalSlot.remove();
            throw e;
        }
    }

    @Override
    public final void execute(final Runnable command) { this.handler.post(command); }

}
