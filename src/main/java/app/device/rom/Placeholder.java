/*
 * Declares an empty final class with no members or behavior.
 */
package app.device.rom;

public final class Placeholder {
}
