package threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Hands a result from the looper thread to the waiting caller: the caller exchanges a token and
 * the looper side delivers the value in return.
 */
public final class ResultPoster<T> extends Exchanger<T> {

    public final void deliver(T value) throws InterruptedException {
        exchange(value);
    }

    public final void deliverWithin(T value, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        exchange(value, timeout, unit);
    }
}
