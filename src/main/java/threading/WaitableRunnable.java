/*
 * Wraps a runnable so another thread can wait on it; the done flag is set and waiters are notified
 * even when the delegate throws.
 */
package threading;

public final class WaitableRunnable implements Runnable {
    public final Runnable delegate;
    public boolean done;

    public WaitableRunnable(final Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            delegate.run();
        } finally {
            synchronized (this) {
                this.done = true;
                this.notifyAll();
            }
        }
    }

}
