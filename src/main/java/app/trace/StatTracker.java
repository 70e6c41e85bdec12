package app.trace;

import app.stat.StatCollector;

/**
 * One payment session's stat trace.
 */
public final class StatTracker {
    public final StatCollector collector = new StatCollector();
}
