/*
 * Defines a final class whose constructor executes throw null, which raises a
 * NullPointerException, so every construction attempt fails.
 */
package app.marker;

public final class Utility {
    public Utility() {
        // Prevent instantiation
        throw null;
    }
}
