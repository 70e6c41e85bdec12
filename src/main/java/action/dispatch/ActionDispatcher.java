/*
 * Holds a widget together with its gesture actions keyed by name, and runs parsed action lists
 * against that widget. getHandler reads the map given at construction. dispatchActions builds one
 * executor per action, chosen by the action's name, and runs it at once, in list order.
 */
package action.dispatch;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.gesture.BaseAction;
import com.bytedance.adsdk.ugeno.container.BaseWidget;

import executor.ActionExecutor;
import executor.CommonActionExecutor;
import executor.EmitActionExecutor;
import executor.UpdateActionExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * UGeno action 的分发处理类
 */
public final class ActionDispatcher implements ActionMarker {
    public final Map<String, BaseAction> handlers;
    public final BaseWidget widget;
    public boolean hasTouch;

    public ActionDispatcher(BaseWidget widget, HashMap handlers) {
        this.widget = widget;
        this.handlers = handlers;
    }

    /**
     * Returns null when there are no handlers or the name is null or empty; otherwise it returns
     * the map entry, which is also null for an unknown name.
     */
    public final BaseAction getHandler(String name) {
        if (this.handlers == null || this.handlers.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return this.handlers.get(name);
    }

    public final void dispatchActions(String eventName, ArrayList actions) {
        ActionExecutor executor;

        if (actions != null && !actions.isEmpty()) {
            // Each element must be an ActionSet.Action; null entries are skipped.
            for (ActionSet.Action action : (ArrayList<ActionSet.Action>) actions) {
                if (action != null) {
                    String name = action.name;
                    // 按 action 名称选择对应的执行器
                    if (ActionExecutor.commonNames.contains(name)) {
                        executor = new CommonActionExecutor(widget, eventName, action);
                    } else if ("update".equals(name)) {
                        executor = new UpdateActionExecutor(widget, eventName, action);
                    } else if ("emit".equals(name)) {
                        executor = new EmitActionExecutor(widget, eventName, action);
                    } else {
                        executor = null;
                    }
                    if (executor != null) {
                        executor.execute();
                    }
                }
            }
        }
    }
}
