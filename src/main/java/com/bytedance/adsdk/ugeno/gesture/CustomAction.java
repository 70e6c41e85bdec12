/*
 * Routes a custom event to the listener registered under its event name in the host's trigger
 * registry, or records a pending entry when none is registered yet; trigger() dispatches the
 * configured actions through the callback.
 */
package com.bytedance.adsdk.ugeno.gesture;

import android.content.Context;

import action.dispatch.ActionDispatcher;

import trigger.ActionListener;
import trigger.PendingAction;
import trigger.TriggerRegistry;
import trigger.Triggerable;

/**
 * 自定义动作
 */
public final class CustomAction extends BaseAction implements Triggerable {
    public ActionListener listener;

    public CustomAction(Context context) {
        super(context);
    }

    @Override
    public final boolean execute(Object... prams) {
        // host must be set before execute; when it has no registry, nothing happens.
        TriggerRegistry actionRegistry = host.getActionRegistry();
        if (actionRegistry != null) {
            listener = actionRegistry.getListener(eventName);
            if (listener != null) {
                listener.onTrigger(this);
            } else {
                // 暂无监听者时登记一个待处理动作
                PendingAction pendingAction = new PendingAction();
                // An existing non-null pending entry is kept, so repeated executes before a
                // listener appears leave a single entry per event name.
                if (!actionRegistry.pendingActions.containsKey(eventName)
                        || actionRegistry.pendingActions.get(eventName) == null) {
                    actionRegistry.pendingActions.put(eventName, pendingAction);
                }
            }
        }
        return false;
    }

    @Override
    public final void trigger() {
        ((ActionDispatcher) callback).dispatchActions(eventName, config.actions);
    }
}
