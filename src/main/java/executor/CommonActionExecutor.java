package executor;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.Map;

import action.dispatch.ActionSet;

import app.animation.NodeData;
import app.ui.animation.AnimationHandler;
import app.ui.animation.AnimationLoop;

import org.json.JSONException;
import org.json.JSONObject;

import reflect.AppConfig;

/**
 * A common name becomes a node event {"type": name, ...params} (a param holding a JSON object,
 * such as "animatorSet", is read as one). It is handled on the main thread by AnimationHandler,
 * or sent every "interval" ms by AnimationLoop when that param is given.
 */
public final class CommonActionExecutor extends ActionExecutor {
    public CommonActionExecutor(BaseWidget widget, String eventName, ActionSet.Action action) {
        super(widget, eventName, action);
    }

    @Override
    public void execute() {
        NodeData node = new NodeData();
        node.widget = widget;
        node.data = new JSONObject();
        try {
            node.data.put("type", action.name);
            for (Map.Entry<String, String> param : action.params.entrySet()) {
                String value = param.getValue();
                node.data.put(param.getKey(), value != null && value.startsWith("{") ? new JSONObject(value) : value);
            }
        } catch (JSONException e) {
            return;
        }
        int interval = AppConfig.parseInt(action.params.get("interval"), 0);
        if (interval > 0) {
            AnimationLoop loop = new AnimationLoop(node, widget);
            loop.listener = widget.getEventListener();
            loop.running = true;
            loop.delayMillis = interval;
            widget.tasks.add(loop);
            loop.handler.sendEmptyMessageDelayed(1001, interval);
        } else {
            AnimationHandler handler = new AnimationHandler(node, widget);
            handler.listener = widget.getEventListener();
            widget.tasks.add(handler);
            handler.handler.sendEmptyMessage(1001);
        }
    }
}
