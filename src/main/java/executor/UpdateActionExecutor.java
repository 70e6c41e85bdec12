package executor;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.Map;

import action.dispatch.ActionSet;

/**
 * "update?id=title&text=Hello": sets the other params as attributes of the widget with that id
 * (this widget when id is absent) and applies them.
 */
public final class UpdateActionExecutor extends ActionExecutor {
    public UpdateActionExecutor(BaseWidget widget, String eventName, ActionSet.Action action) {
        super(widget, eventName, action);
    }

    @Override
    public void execute() {
        BaseWidget target = widget;
        String id = action.params.get("id");
        if (id != null) {
            BaseWidget root = widget;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            target = root.findWidgetById(id);
        }
        if (target == null) {
            return;
        }
        for (Map.Entry<String, String> param : action.params.entrySet()) {
            if (!param.getKey().equals("id")) {
                target.setAttribute(param.getKey(), param.getValue());
            }
        }
        target.refresh();
    }
}
