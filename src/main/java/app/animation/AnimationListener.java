package app.animation;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import action.dispatch.ActionSet;

/**
 * The host's listener for what a template asks of it: an "emit" action from a widget, or a node
 * event (NodeData) from the event timers. Widgets are both the Callback and the Listener of the
 * node events they send.
 */
public interface AnimationListener {

    interface Callback {
    }

    interface Listener {
    }

    void onEmit(BaseWidget widget, String event, ActionSet.Action action);

    void onNodeEvent(NodeData data, Callback callback, Listener listener);
}
