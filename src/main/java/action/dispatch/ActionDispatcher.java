package action.dispatch;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.gesture.OooO0O0_2;
import com.bytedance.adsdk.ugeno.container.OooO0OO_2;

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
    public final Map<String, OooO0O0_2> handlers;
    public final OooO0OO_2 engine;
    public boolean hasTouch;

    /**
     * The given map is kept as is, so later changes the caller makes to it are visible here.
     */
    public ActionDispatcher(OooO0OO_2 widget, HashMap hashMap) {
        this.engine = widget;
        this.handlers = hashMap;
    }

    public final OooO0O0_2 getHandler(String str) {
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
                    OooO0OO_2 widget = this.engine;
                    // 按 action 名称选择对应的执行器
                    if (ActionExecutor.commonNames.contains(str2)) {
                        executor = new CommonActionExecutor(widget, str, action);
                    } else if (str2.equals("update")) {
                        executor = new UpdateActionExecutor(widget, str, action);
                    } else if (str2.equals("emit")) {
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
