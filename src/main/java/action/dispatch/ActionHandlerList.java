/*
 * Supplies the three built-in gesture handlers, each pairing a fixed name with a factory that
 * creates the matching gesture action for a given Context.
 */
package action.dispatch;

import android.content.Context;

import com.bytedance.adsdk.ugeno.gesture.BaseAction;
import com.bytedance.adsdk.ugeno.gesture.ClickAction;
import com.bytedance.adsdk.ugeno.gesture.LoopAction;
import com.bytedance.adsdk.ugeno.gesture.SwipeAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来获取 UGeno 中的 支持的 action
 */
public final class ActionHandlerList implements ActionProvider {
    @Override
    public final List<ActionHandler> getHandlers() {
        // A fresh list with fresh handlers is built on each call, so callers may change it freely.
        List<ActionHandler> list = new ArrayList<>();
        list.add(new SlideHandler());
        list.add(new TapHandler());
        list.add(new TimerHandler());
        return list;
    }

    /**
     * "slide" builds a SwipeAction; as in the other two handlers, a new instance is created on
     * every createAction call.
     */
    public static final class SlideHandler extends ActionHandler {
        public SlideHandler() {
            super("slide");
        }

        @Override
        public final BaseAction createAction(Context context) {
            return new SwipeAction(context);
        }
    }

    /**
     * "tap" builds a ClickAction.
     */
    public static final class TapHandler extends ActionHandler {
        public TapHandler() {
            super("tap");
        }

        @Override
        public final BaseAction createAction(Context context) {
            return new ClickAction(context);
        }
    }

    /**
     * "timer" builds a LoopAction.
     */
    public static final class TimerHandler extends ActionHandler {
        public TimerHandler() {
            super("timer");
        }

        @Override
        public final BaseAction createAction(Context context) {
            return new LoopAction(context);
        }
    }
}
