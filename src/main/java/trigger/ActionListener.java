package trigger;

/**
 * Told when a custom action fires; it may run the action's handlers through trigger().
 */
public interface ActionListener {
    void onTrigger(Triggerable action);
}
