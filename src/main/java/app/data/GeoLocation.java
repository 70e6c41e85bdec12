/*
 * A mutable holder with no behaviour; all fields are public and stay zero until set.
 */
package app.data;

/** A position as ProtoEncoder.encodeLocation writes it. */
public final class GeoLocation {
    public long timestamp;
    public long id;
    public double latitude;
    public double longitude;
    public float accuracy;
    public double altitude;
    public float speed;
    public float heading;
    public byte source;
}
