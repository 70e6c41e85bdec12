package action.dispatch;

import android.content.Context;

import com.bytedance.adsdk.ugeno.gesture.BaseAction;

/**
 * 用来标记 UGeno 支持的 action 标识，并根据不同的标识来创建不同的 action 实例
 */
public class ActionHandler {
    private String name;

    public ActionHandler(String name) {
        this.name = name;
    }

    /**
     * The base returns null; subclasses override it to build the action for their name.
     */
    public BaseAction createAction(Context context) {
        return null;
    }

    public String getName() {
        return this.name;
    }
}
