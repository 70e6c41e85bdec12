/*
 * A Location that keeps its own coordinates, speed and status fields next to the platform's
 * values. getLatitude and getLongitude read the public fields instead of the base values, so the
 * coordinates must be written to those fields. The copy constructor copies every extra field from
 * another instance, or only the basic values from a plain Location. toJsonObject writes a subset
 * of the fields as JSON.
 */
package location.client;

import android.location.Location;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * 定位结果。GPS、网络定位和定位服务器的结果都以此类交给调用方；坐标在公开字段 latitude、longitude 中，
 * errorCode 为 0 时有效，否则 errorInfo 说明原因。
 */
public class AmapLocation extends Location {
	/**
	 * Read by getLatitude. The base class's setLatitude does not change it.
	 */
	public double latitude;
	public double longitude;
	public float speed;
	/** 1 GPS，5 wifi，6 基站，9 缓存 ... */
	public int locationType;
	public int errorCode;
	public String errorInfo = "success";
	/** 0 新定位，2 复用上次的定位，3 复用的缓存定位，4 模拟定位 */
	public int fixType;
	public int statusCode;
	public int satellites;
	public int reliability;
	public int source;
	/** "WGS84" 或 "GCJ02" */
	public String coordType = "WGS84";
	public String address = "";
	public String cachedKey;
	public Bundle extras;
	public boolean mock;
	public boolean cached;
	public boolean offsetApplied;

	public AmapLocation(String provider) {
		super(provider);
	}

	/** 复制一个平台定位，或（对本类实例）复制全部字段 */
	public AmapLocation(Location location) {
		super(location);
		// From an instance of this class every extra field is copied. From a plain Location only
		// the coordinates, speed and mock flag are copied.
		if (location instanceof AmapLocation) {
			AmapLocation from = (AmapLocation) location;
			latitude = from.latitude;
			longitude = from.longitude;
			speed = from.speed;
			locationType = from.locationType;
			errorCode = from.errorCode;
			errorInfo = from.errorInfo;
			fixType = from.fixType;
			statusCode = from.statusCode;
			satellites = from.satellites;
			reliability = from.reliability;
			source = from.source;
			coordType = from.coordType;
			address = from.address;
			cachedKey = from.cachedKey;
			mock = from.mock;
			cached = from.cached;
			offsetApplied = from.offsetApplied;
		} else {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			speed = location.getSpeed();
			mock = location.isMock();
		}
		// Extras are taken in both cases.
		extras = location.getExtras();
	}

	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

	@Override
	public void setSpeed(float speed) {
		super.setSpeed(speed);
		// Kept in step with the base value so both reads agree.
		this.speed = speed;
	}

	@Override
	public void setExtras(Bundle extras) {
		super.setExtras(extras);
		this.extras = extras;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setStatus(int status) {
		statusCode = status;
	}

	public String getCoordType() {
		return coordType;
	}

	@Override
	public AmapLocation clone() {
		// Goes through the copy constructor, so all extra fields come along.
		return new AmapLocation(this);
	}

	public JSONObject toJsonObject(int type) {
		try {
			JSONObject json = new JSONObject();
			json.put("provider", getProvider());
			json.put("lon", longitude);
			json.put("lat", latitude);
			json.put("accuracy", getAccuracy());
			json.put("time", getTime());
			json.put("loctype", locationType);
			json.put("errorCode", errorCode);
			json.put("errorInfo", errorInfo);
			json.put("coordType", getCoordType());
			json.put("address", address);
			return json;
		} catch (Throwable e) {
			return null;
		}
	}

	public String toJsonString() {
		JSONObject json = toJsonObject(1);
		// Null when building the JSON failed.
		return json == null ? null : json.toString();
	}
}
