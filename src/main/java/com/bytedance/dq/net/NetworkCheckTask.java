/*
 * Runnable that checks whether the device has an available active network and hands that boolean
 * to a NetworkStatusReporter. Any failure in probing or reporting is swallowed, and the finally
 * block then calls runAll on a new TaskQueue built from HandlerProvider.get(), whatever the
 * outcome.
 */
package com.bytedance.dq.net;

import app.task.TaskQueue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import support.NetworkStatusReporter;

import support.HandlerProvider;

public final class NetworkCheckTask implements Runnable {

    public final Context context;

    public NetworkCheckTask(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // 无论探测是否成功，最后都执行任务队列
        try {
            final NetworkStatusReporter reporter = new NetworkStatusReporter(context);
            boolean result = false;

            // 检测当前网络是否可用
            try {
                // A null manager, a null active network or a network that is not available all
                // leave result false, and so does any exception thrown here.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                result = false;
            }
            reporter.reportStatus(result);
        } catch (Throwable ignore) {
        } finally {
            new TaskQueue(HandlerProvider.get()).runAll();
        }
    }

}
