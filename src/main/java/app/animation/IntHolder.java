/*
 * Wraps a single public, mutable int field.
 */
package app.animation;

public final class IntHolder {
    public int value;
}
