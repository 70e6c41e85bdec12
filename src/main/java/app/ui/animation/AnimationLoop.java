/*
 * Repeats a node event on the main looper: each 1001 message notifies the listener, and while
 * running is true it schedules the next 1001 after delayMillis, forming a timer loop.
 */
package app.ui.animation;

import android.os.Looper;
import android.os.Message;

import app.animation.AnimationListener;
import app.animation.NodeData;

import app.ui.WeakHandler;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

public final class AnimationLoop implements WeakHandler.MessageCallback {

    public final WeakHandler handler;
    public final BaseWidget node;
    public final NodeData data;
    public AnimationListener listener;
    /**
     * Checked at each tick, so clearing it ends the loop; the first 1001 must be sent by the
     * caller.
     */
    public boolean running;
    public int delayMillis;

    {
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    public AnimationLoop(NodeData model, BaseWidget controller) {
        this.data = model;
        this.node = controller;
    }

    @Override
    public final void onMessage(Message message) {
        if (message.what == 1001) {
            if (listener != null) {
                listener.onNodeEvent(data, node, node);
            }
            // 持续运行时按间隔重复发送消息
            if (running) {
                handler.sendEmptyMessageDelayed(1001, delayMillis);
            } else {
                handler.removeMessages(1001);
            }
        }
    }

}
