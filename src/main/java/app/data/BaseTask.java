package app.data;

/** A task of the SDK's pool: run() does its work. */
public abstract class BaseTask implements Runnable {
}
