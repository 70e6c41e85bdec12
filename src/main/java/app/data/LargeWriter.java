/*
 * Subclass of LittleEndianBuffer built with 5120 passed to the parent constructor and also exposed
 * as the shared INSTANCE.
 */
package app.data;

public final class LargeWriter extends LittleEndianBuffer {
    public static final LargeWriter INSTANCE = new LargeWriter();

    public LargeWriter() {
        super(5120);
    }
}
