/*
 * Holds a latitude and longitude pair that can be passed between Android components as a
 * Parcelable. The public constructor clamps values to valid ranges, while the parcel path restores
 * them unchanged. Parcel writes and reads use the same order, longitude then latitude.
 */
package location.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定义位置坐标点的类。
 */
public final class GeoPoint implements Parcelable {
	/**
	 * 经度
	 */
	public double longitude;
	/**
	 * 纬度
	 */
	public double latitude;

	/**
	 * 以指定的经纬度创建GeoPoint实例。
	 * 
	 * @param latitude
	 *            纬度。
	 * @param longitude
	 *            经度。
	 */
	public GeoPoint(double latitude, double longitude) {

		// Each coordinate is clamped on its own, e.g. GeoPoint(95, 200) stores latitude 90 and
		// longitude 180; note that latitude is the first argument.
		if (longitude > 180)
			longitude = 180;

		if (longitude < -180)
			longitude = -180;

		if (latitude > 90)
			latitude = 90;

		if (latitude < -90)
			latitude = -90;

		this.longitude = longitude;
		this.latitude = latitude;
	}

	/**
	 * 创建GeoPoint实例。
	 */
	public GeoPoint() {
		longitude = 0.0D;
		latitude = 0.0D;
	}

	public GeoPoint(Parcel parcel) {
		this.longitude = parcel.readDouble();
		this.latitude = parcel.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GeoPoint)) {
			return false;
		}
		GeoPoint point = (GeoPoint) other;
		// Exact double comparison: NaN coordinates never compare equal, while 0.0 and -0.0 do.
		if (this.latitude != point.latitude) {
			return false;
		}
		return this.longitude == point.longitude;
	}

	@Override
	public int hashCode() {
		// The sum is scaled by one million and truncated, e.g. 30.5 + 120.25 gives 150750000.
		return Double.valueOf((this.latitude + this.longitude) * 1000000.0D)
				.intValue();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeDouble(this.longitude);
		parcel.writeDouble(this.latitude);
	}

	public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
		@Override
		public GeoPoint createFromParcel(Parcel parcel) {
			return new GeoPoint(parcel);
		}

		@Override
		public GeoPoint[] newArray(int size) {
			return new GeoPoint[size];
		}
	};
}
