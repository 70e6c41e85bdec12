/*
 * Declares a single callback with no arguments and no result.
 */
package app.ui.action;

public interface ActionCallback {
    void onAction();
}
