/*
 * Repeats the configured actions on a timer. execute reads loop and duration from params and posts
 * message 1001 to a main-looper handler, and each message dispatches the actions and decides
 * whether to post another.
 */
package com.bytedance.adsdk.ugeno.gesture;

import reflect.AppConfig;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import action.dispatch.ActionDispatcher;

import app.ui.WeakHandler;

/**
 * 定时
 */
public final class LoopAction extends BaseAction implements WeakHandler.MessageCallback {
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public int loopCount = 0;
    public int duration = 0;

    public LoopAction(Context context) {
        super(context);
    }

    @Override
    public final boolean execute(Object... prams) {
        if (params != null) {
            int loop = AppConfig.parseInt(params.get("loop"), 0);     // 轮播次数
            // A loop value of zero or less becomes -1, which with a nonzero duration keeps the
            // timer running indefinitely.
            loopCount = loop <= 0 ? -1 : loop;
            duration = AppConfig.parseInt(params.get("duration"), 0);   //循环间隔
        }
        handler.sendEmptyMessageDelayed(1001, duration);
        return true;
    }

    @Override
    public final void onMessage(Message msg) {
        if (msg.what == 1001) {
            ((ActionDispatcher) callback).dispatchActions(eventName, config.actions);
            loopCount--;
            // Example: loop 3 with duration 500 dispatches at counts 2, 1 and 0 and stops after
            // the third message. A duration of 0 stops after the first dispatch whatever the loop
            // value.
            if (loopCount >= 0 || duration == 0) {
                if (loopCount > 0 && duration != 0) {  //继续轮播
                    handler.sendEmptyMessageDelayed(1001, duration);
                } else {   //取消轮播
                    handler.removeMessages(1001);
                }
                return;
            }
            handler.sendEmptyMessageDelayed(1001, duration);
        }
    }
}
