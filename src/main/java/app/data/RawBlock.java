/*
 * Abstract holder for a byte array and a length count.
 */
package app.data;

public abstract class RawBlock {
    public byte[] data;
    public int length;
}
