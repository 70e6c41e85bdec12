/*
 * One action that is fired with no arguments and no result.
 */
package trigger;

public interface Triggerable {
    void trigger();
}
