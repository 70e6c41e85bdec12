/*
 * Builds and configures gesture actions for a widget from a JSON description. Factory.create
 * parses the "on" string into a primary action and each "handlers" entry into follow-up actions.
 * It then creates a CustomAction for the "custom" scheme, or asks the handler registered under the
 * primary action's name to create one. Each created action gets its host and config, then
 * parseConfig copies the primary action's params, name and scheme into fields that subclasses read
 * in execute. The callback is never set here, so callers must supply it through setCallback before
 * any subclass dispatches.
 */
package com.bytedance.adsdk.ugeno.gesture;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import action.dispatch.ActionHandler;
import action.dispatch.ActionMarker;
import action.dispatch.ActionParser;
import action.dispatch.ActionRegistry;
import action.dispatch.ActionSet;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

public abstract class BaseAction {

    protected BaseWidget host;

    protected ActionSet.Action action;
    protected Context context;
    protected ActionSet config;
    protected ActionMarker callback;
    /**
     * Parameters of the primary action, read by subclasses for settings such as loop, duration,
     * direction and distance.
     */
    protected Map<String, String> params;

    // 解析过后事件名
    protected String eventName;

    // 解析过后的任务类型
    protected String actionType;


    public BaseAction(Context context) {
        this.context = context;
    }


    public void setHost(BaseWidget host) {
        this.host = host;
    }

    public void setConfig(ActionSet config) {
        this.config = config;
    }

    public void setCallback(ActionMarker callback) {
        this.callback = callback;
    }

    /**
     * Must run after setConfig; if config or its primary action is null, the derived fields keep
     * their previous values, which are null on a fresh instance.
     */
    public void parseConfig() {
        if (this.config == null)
            return;
        this.action = this.config.primaryAction;
        if (this.action == null)
            return;
        this.params = this.action.params;
        this.eventName = this.action.name;
        this.actionType = this.action.scheme;
    }

    public abstract boolean execute(Object... param);

    public String getEventName() {
        return this.eventName;
    }

    /**
     * DSL 动作构造工厂
     */
    public static final class Factory {
        public static BaseAction create(Context context, BaseWidget view,
                                        JSONObject viewActionJson, JSONObject params) {
            if (view == null) return null;

            ActionSet aSet = new ActionSet();
            String onEvent = viewActionJson.optString("on");
            JSONArray onHandlers = viewActionJson.optJSONArray("handlers");

            // The primary action is parsed even when there are no handlers, but it is only used if
            // the handlers array has at least one entry.
            aSet.primaryAction = ActionParser.parseAction(onEvent, params);

            // A missing or empty handlers array discards the whole set. Handler strings that fail
            // to parse are skipped, so actions can end up empty even when the array was not.
            if (onHandlers != null && onHandlers.length() > 0) {
                ArrayList<ActionSet.Action> handlers = new ArrayList<>();
                for (int i = 0; i < onHandlers.length(); i++) {
                    String hStr = onHandlers.optString(i);
                    ActionSet.Action a = ActionParser.parseAction(hStr, params);
                    if (a != null) handlers.add(a);
                }
                aSet.actions = handlers;
            } else {
                aSet = null;
            }
            if (aSet == null) return null;
            if (aSet.primaryAction == null) return null;

            if (TextUtils.equals(aSet.primaryAction.scheme, "custom")) {
                CustomAction customAction = new CustomAction(context);
                customAction.setHost(view);
                customAction.setConfig(aSet);
                customAction.parseConfig();
                return customAction;
            } else {
                String actionName = aSet.primaryAction.name;
                // Non-custom actions are looked up by the primary action's name, not its scheme,
                // and an unregistered name yields null.
                ActionHandler handler = (ActionHandler) ActionRegistry.handlers.get(actionName);
                if (handler == null) return null;

                BaseAction ac = handler.createAction(context);
                ac.setHost(view);
                ac.setConfig(aSet);
                ac.parseConfig();
                return ac;
            }
        }
    }
}
