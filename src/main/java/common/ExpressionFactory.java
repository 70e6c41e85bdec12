package common;

/**
 * Marker for the expression library's factory classes; it declares no members.
 */
public interface ExpressionFactory {
}
