package action.dispatch;

import android.content.Context;

import com.bytedance.adsdk.ugeno.gesture.OooO0O0_2;
import com.bytedance.adsdk.ugeno.gesture.OooO0OO_2;
import com.bytedance.adsdk.ugeno.gesture.OooO0o_2;
import com.bytedance.adsdk.ugeno.gesture.OooO_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来获取 UGeno 中的 支持的 action
 */
public final class ActionHandlerList implements ActionProvider {
    @Override
    public final List<ActionHandler> getHandlers() {
        // A new list is built on every call, in the order slide, tap, timer.
        List<ActionHandler> list = new ArrayList<>();
        list.add(new SlideHandler());
        list.add(new TapHandler());
        list.add(new TimerHandler());
        return list;
    }

    public static final class SlideHandler extends ActionHandler {
        public SlideHandler() {
            // This name is the action key the handler answers to.
            super("slide");
        }

        @Override
        public final OooO0O0_2 createView(Context context) {
            return new OooO0OO_2(context);
        }
    }

    public static final class TapHandler extends ActionHandler {
        public TapHandler() {
            super("tap");
        }

        @Override
        public final OooO0O0_2 createView(Context context) {
            return new OooO0o_2(context);
        }
    }

    public static final class TimerHandler extends ActionHandler {
        public TimerHandler() {
            super("timer");
        }

        @Override
        public final OooO0O0_2 createView(Context context) {
            return new OooO_2(context);
        }
    }
}
