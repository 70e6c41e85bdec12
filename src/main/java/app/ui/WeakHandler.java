/*
 * Handler that passes each delivered message to a MessageCallback reachable only through a weak
 * reference, so pending messages do not keep the callback alive.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有回调的 {@link Handler}，可防止 {@link Handler} 导致回调对象无法释放。
 */
public final class WeakHandler extends Handler {

    /**
     * 消息回调接口
     */
    public interface MessageCallback {
        /**
         * 处理消息事件
         *
         * @param message 回调消息
         */
        void onMessage(Message message);
    }

    public final WeakReference<MessageCallback> callbackRef;

    public WeakHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Once the callback has been collected, or the message is null, the message is dropped.
        MessageCallback callback = callbackRef.get();
        if (callback != null && msg != null) {
            // 回调真正的消息处理
            callback.onMessage(msg);
        }
    }

}
