/*
 * Implements BaseCodec.decode by returning the input array itself, unchanged.
 */
package app.data;

public final class PassThroughCodec extends BaseCodec {
	@Override
	public final byte[] decode(byte[] content) {
		return content;
	}
}
