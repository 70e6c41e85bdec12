package trigger;

import java.util.HashMap;
import java.util.Map;

/**
 * Listeners for "custom://name" actions, one per name, shared by a whole widget tree. A custom
 * action that fires before its listener is registered leaves a PendingAction under its name.
 */
public final class TriggerRegistry {
    public final Map<String, ActionListener> listeners = new HashMap<>();
    public final Map<String, PendingAction> pendingActions = new HashMap<>();

    public ActionListener getListener(String name) {
        return listeners.get(name);
    }

    public void register(String name, ActionListener listener) {
        listeners.put(name, listener);
    }
}
