package action.dispatch;

import java.util.HashMap;

/**
 * 存放 UGeno 的 actionHandler
 */
public final class ActionRegistry {
    /**
     * One map is shared by all callers, and entries stay until removed.
     */
    public static final HashMap handlers = new HashMap();

    static {
        // The built-in gestures (slide, tap, timer) are registered under their names.
        for (ActionHandler handler : new ActionHandlerList().getHandlers()) {
            handlers.put(handler.getName(), handler);
        }
    }
}
