package core;

import android.content.Context;

import app.task.TaskQueue;

import support.HandlerProvider;

/**
 * The crash client's process state: the app context and the queue of reports waiting to be sent.
 */
public final class AppState {
    public static Context context;
    public static final TaskQueue client = new TaskQueue(HandlerProvider.get());
}
