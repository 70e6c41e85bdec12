package trigger;

/**
 * Marks a custom action that fired while no listener was registered for its name.
 */
public final class PendingAction {
}
