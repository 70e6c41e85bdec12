package app.task;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Work waiting for the network, e.g. reports that could not be sent. runAll posts it to the
 * handler, flush runs it on the calling thread; either way the queue is emptied first.
 */
public final class TaskQueue {
    private static final ArrayList<Runnable> pending = new ArrayList<>();
    public final Handler handler;

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }

    public static synchronized void add(Runnable task) {
        pending.add(task);
    }

    private static synchronized ArrayList<Runnable> takeAll() {
        ArrayList<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        return tasks;
    }

    public void runAll() {
        for (Runnable task : takeAll()) {
            handler.post(task);
        }
    }

    public void flush() {
        for (Runnable task : takeAll()) {
            task.run();
        }
    }
}
