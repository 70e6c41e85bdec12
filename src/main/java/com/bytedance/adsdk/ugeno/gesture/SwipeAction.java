/*
 * Detects a swipe from the down and up events of a touch sequence, treating cancel like up. It
 * dispatches the configured actions when the movement along the configured direction reaches
 * distance dp. Positions come from getX/getY, which are relative to the view receiving the event.
 */
package com.bytedance.adsdk.ugeno.gesture;

import reflect.AppConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import action.dispatch.ActionDispatcher;

import app.ui.ViewUtils;

/**
 * 滑动手势
 */
public final class SwipeAction extends BaseAction {

    public float downY;
    public float downX;
    public int distance = 0;
    /**
     * Overwritten on every execute when params exist, with an empty direction becoming "all"; "up"
     * stays only when there are no params.
     */
    public String direction = "up";

    public SwipeAction(Context context) {
        super(context);
    }

    @Override
    public final boolean execute(Object... prams) {
        if (prams == null || prams.length <= 0)
            return false;
        // direction
        if (params != null) {
            direction = TextUtils.isEmpty(params.get("direction")) ? "all" : params.get("direction");
            distance = AppConfig.parseInt(params.get("distance"), 0);     //单位dp，滑动超过该距离才触发
        }
        // event
        MotionEvent event = (MotionEvent) prams[0];
        final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
        final int ACTION_UP = MotionEvent.ACTION_UP;
        final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

        switch (event.getAction()) {
            case ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                break;
            case ACTION_UP:
            case ACTION_CANCEL:
                float upY = event.getY();
                float upX = event.getX();
                // With distance 0, any up or cancel dispatches at once, even without movement.
                if (distance == 0 && callback != null) {
                    ((ActionDispatcher) callback).dispatchActions(eventName, config.actions);
                } else {
                    //dp.
                    int pxToDp_X = ViewUtils.pxToDp(context, upX - downX);
                    int pxToDp_Y = ViewUtils.pxToDp(context, upY - downY);

                    int drag;
                    double drag_y;

                    // Screen y grows downward, so "up" and "left" negate their deltas; "all" and
                    // any unknown direction use the straight-line length, truncated to int.
                    switch (direction) {
                        case "all":
                        default:
                            drag_y = Math.pow(pxToDp_X, 2) + Math.pow(pxToDp_Y, 2);
                            drag = (int) Math.abs(Math.sqrt(drag_y));
                            break;
                        case "left":
                            drag = -pxToDp_X;
                            break;
                        case "up":
                            drag = -pxToDp_Y;
                            break;
                        case "right":
                            drag = pxToDp_X;
                            break;
                        case "down":
                            drag = pxToDp_Y;
                            break;
                    }

                    // Example: with distance 50 and direction "up", pxToDp_Y = -80 gives drag 80
                    // and dispatches, while -30 gives 30 and returns false; with "all", deltas of
                    // 30 and 40 give drag 50 and dispatch.
                    if (drag < distance)
                        return false;
                    if (callback != null) {
                        downY = 0;
                        downX = 0;
                        ((ActionDispatcher) callback).dispatchActions(eventName, config.actions);
                    }
                }
                break;
        }
        return true;
    }
}
