/*
 * Turns a down/up touch sequence into a click, dispatching the configured actions only when the
 * finger stays within 15 pixels of its down point on both axes, measured in raw screen
 * coordinates.
 */
package com.bytedance.adsdk.ugeno.gesture;

import android.content.Context;
import android.view.MotionEvent;

import action.dispatch.ActionDispatcher;

/**
 * 点击（手势移动move超过，视为无效点）
 */
public final class ClickAction extends BaseAction {
    public float downX;
    public float downY;
    /**
     * Set by a move of 15 pixels or more on either axis; it is cleared on the next up or cancel,
     * not on down.
     */
    public boolean moved;

    public ClickAction(Context context) {
        super(context);
    }

    @Override
    public final boolean execute(Object... prams) {
        if (prams == null || prams.length <= 0)
            return false;
        // event
        MotionEvent event = (MotionEvent) prams[0];
        final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
        final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
        final int ACTION_UP = MotionEvent.ACTION_UP;
        final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
        // getAction() is compared whole, so pointer down/up events from extra fingers match no
        // case and just return true.
        switch (event.getAction()) {
            case ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case ACTION_UP:
                // A finger that moved away and came back still counts as moved, so this up returns
                // false without dispatching.
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    return false;
                }
                float upX = event.getRawX();
                float upY = event.getRawY();
                // Example: down at (100, 200) and up at (100, 216) gives a y gap of 16, so nothing
                // is dispatched; up at (110, 210) gives gaps of 10 and dispatches.
                if ((Math.abs(upX - downX) >= 15) || (Math.abs(upY - downY) >= 15)) {
                    moved = false;
                    return true;
                }
                if (callback != null) {
                    ((ActionDispatcher) callback).dispatchActions(eventName, config.actions);
                    downX = 0;
                    downY = 0;
                }
                break;
            case ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                if ((Math.abs(moveX - downX) >= 15) || (Math.abs(moveY - downY) >= 15)) {
                    moved = true;
                }
                break;
            case ACTION_CANCEL:
                moved = false;
                break;
        }
        return true;
    }
}
