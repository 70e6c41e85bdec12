/*
 * Forwards an "emit" action to the widget's event listener along with the event name. Nothing
 * happens when the widget has no listener.
 */
package executor;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import action.dispatch.ActionSet;

import app.animation.AnimationListener;

/**
 * "emit": hands the action, with its params, to the host's listener.
 */
public final class EmitActionExecutor extends ActionExecutor {
    public EmitActionExecutor(BaseWidget widget, String eventName, ActionSet.Action action) {
        super(widget, eventName, action);
    }

    @Override
    public void execute() {
        AnimationListener listener = widget.getEventListener();
        if (listener != null) {
            // The listener gets the whole action, so its params reach the host as they are.
            listener.onEmit(widget, eventName, action);
        }
    }
}
