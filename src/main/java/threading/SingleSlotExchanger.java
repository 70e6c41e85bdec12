/*
 * Hands back a stored value without waiting for a partner and clears it on each read; the timed
 * form ignores its timeout.
 */
package threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public final class SingleSlotExchanger<V> extends Exchanger<V> {
    public V value;

    @Override public V exchange(V x) {
        try { return value; }
        finally { value = null; }
    }

    @Override public V exchange(V x, long timeout, TimeUnit unit) {
        return exchange(value);
    }

}
