/*
 * Runnable that sends one stat key and then drains the persisted record queue. Each pass reads the
 * oldest stored value under the RecordStore lock and releases that lock before sending. A
 * successful send removes every entry holding that value, so the next read sees the next oldest
 * one.
 */
package app.stat;

import app.util.LogUtil;

import android.content.Context;
import android.text.TextUtils;

public final class StatRetryTask implements Runnable {
    public final String taskKey;
    public final Context appContext;

    public StatRetryTask(String key, Context context) {
        this.taskKey = key;
        this.appContext = context;
    }

    @Override
    public final void run() {
        // An empty key skips the first send and goes straight to draining; a failed first send
        // ends the task without draining anything.
        if (TextUtils.isEmpty(taskKey) || StatUtil.StatSender.trySend(appContext, taskKey)) {
            // then resend up to four of the oldest pending records
            for (int i = 0; i < 4; i++) {
                String cached = null;
                synchronized (StatUtil.RecordStore.class) {
                    LogUtil.debug("RecordPref", "stat peek");
                    if (appContext != null) {
                        StatUtil.RecordStore.RecordMap recordMap = StatUtil.RecordStore.loadRecords(appContext);
                        if (!recordMap.entries.isEmpty()) {
                            try {
                                cached = recordMap.entries.entrySet().iterator().next().getValue();
                            } catch (Throwable e) {
                                LogUtil.error(e);
                            }
                        }
                    }
                }
                // No context, an empty queue or a failed send all end the task early, leaving the
                // rest queued.
                if (TextUtils.isEmpty(cached) || !StatUtil.StatSender.trySend(appContext, cached)) {
                    return;
                }
            }
        }
    }
}
