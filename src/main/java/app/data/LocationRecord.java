/*
 * Carries a location event record across Android Parcels: provider, type, tag, source, address,
 * four time values and a message. The Creator and writeToParcel must agree on the field order.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRecord implements Parcelable {
    public static final Creator<LocationRecord> CREATOR;

    static {
        // Fields are read back in exactly the order writeToParcel writes them: five strings, four
        // longs, then the message. Reordering either side shifts every later field.
        CREATOR = new Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                LocationRecord record = new LocationRecord();
                record.provider = parcel.readString();
                record.type = parcel.readString();
                record.tag = parcel.readString();
                record.source = parcel.readString();
                record.address = parcel.readString();
                record.startTime = parcel.readLong();
                record.endTime = parcel.readLong();
                record.duration = parcel.readLong();
                record.timestamp = parcel.readLong();
                record.message = parcel.readString();
                return record;
            }

            @Override
            public final Object[] newArray(int size) {
                return new LocationRecord[size];
            }
        };
    }

    public String provider;
    public String type;
    public long startTime = 0L;
    public long endTime = 0L;
    public long duration = 0L;
    public long timestamp = 0L;
    /**
     * These defaults apply only to records built directly; createFromParcel overwrites every field
     * from the parcel.
     */
    public String tag = "first";
    public String source = "";
    public String message = "";
    public String address = null;

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Any failure while writing is swallowed, so the caller never sees an error from this
        // method.
        try {
            parcel.writeString(this.provider);
            parcel.writeString(this.type);
            parcel.writeString(this.tag);
            parcel.writeString(this.source);
            parcel.writeString(this.address);
            parcel.writeLong(this.startTime);
            parcel.writeLong(this.endTime);
            parcel.writeLong(this.duration);
            parcel.writeLong(this.timestamp);
            parcel.writeString(this.message);
        } catch (Throwable e) {
        }

    }
}
