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
    public final BaseWidget engine;
    public boolean hasTouch;

    /**
     * The given map is kept as is, so later changes the caller makes to it are visible here.
     */
    public ActionDispatcher(BaseWidget widget, HashMap hashMap) {
        this.engine = widget;
        this.handlers = hashMap;
    }

    public final BaseAction getHandler(String str) {
        // A null or empty map, or an empty name, yields null.
        if (this.handlers == null || this.handlers.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return this.handlers.get(str);
    }

    public final void dispatchActions(String str, ArrayList arrayList) {
        ActionExecutor executor;

        // Null or empty lists do nothing. Actions run one after another in list order, and null
        // entries are skipped.
        if (arrayList != null && !arrayList.isEmpty()) {
            for (ActionSet.Action action : (ArrayList<ActionSet.Action>) arrayList) {
                if (action != null) {
                    String str2 = action.name;
                    BaseWidget widget = this.engine;
                    // 按 action 名称选择对应的执行器
                    if (ActionExecutor.commonNames.contains(str2)) {
                        executor = new CommonActionExecutor(widget, str, action);
                    } else if ("update".equals(str2)) {
                        executor = new UpdateActionExecutor(widget, str, action);
                    } else if ("emit".equals(str2)) {
                        executor = new EmitActionExecutor(widget, str, action);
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
