package picker;

/**
 * Marks a holder of a wheel picker layout.
 */
public interface WheelHandler {
}
