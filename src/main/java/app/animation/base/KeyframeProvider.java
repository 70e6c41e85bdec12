/*
 * An empty interface with no methods, so it imposes no contract.
 */
package app.animation.base;

public interface KeyframeProvider {
}
