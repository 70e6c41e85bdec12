package executor;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.Arrays;
import java.util.Collection;

import action.dispatch.ActionSet;

/**
 * Runs one handler action of a widget's event.
 */
public abstract class ActionExecutor {
    /**
     * Names sent to the host as node events (CommonActionExecutor); "onAnimation" is played by the
     * engine itself.
     */
    public static final Collection<String> commonNames = Arrays.asList("onAnimation", "onClick", "onClose");

    protected final BaseWidget widget;
    protected final String eventName;
    protected final ActionSet.Action action;

    protected ActionExecutor(BaseWidget widget, String eventName, ActionSet.Action action) {
        this.widget = widget;
        this.eventName = eventName;
        this.action = action;
    }

    public abstract void execute();
}
