package action.dispatch;

import java.util.List;

/**
 * 用来提供 UGeno 支持的 actionHandler 列表
 */
public interface ActionProvider {
    /**
     * Each handler's getName() gives the action name it serves.
     */
    List<ActionHandler> getHandlers();
}
