/*
 * Holds one location fix with extra service fields and converts it to and from JSON. toJsonObject
 * starts from the base class output and adds fields according to the output type. toStr then adds
 * the neighbors under "nb" and returns the text. fromJson reads the same keys back and passes
 * coord and cens through setCoordType and setCensor, so the fields derived from them stay in step.
 * setCensor can overwrite longitude, latitude and accuracy. toCellLocation builds a second fix
 * from the mcell text.
 */
package app.data;

import android.text.TextUtils;

import com.amap.api.location.AMapLocationClientOption;

import org.json.JSONObject;

/**
 * 封装定位结果
 */
public final class AmapLocation extends LocationSupport.BaseLocation {

	private static final String	TAG		= "AmapLoc";


	/**
	 * 坐标系代码,0:WGS84,GPS坐标；1:GCJ02,国测局坐标；
	 */
	public int					coordType;
	public String				description		= "";
	public String				remark			= null;
	public String				extraInfo		= "";
	public String				reType			= "";
	public int					flags			= 0;
	public String				type			= "new";
	public JSONObject			offset			= null;
	/**
	 * Cell fix as "longitude,latitude,accuracy". toCellLocation parses it, and toJsonObject writes
	 * it only for output type 1.
	 */
	public String				mcell			= "";
	public boolean				isReverseGeo	= true;
	public String				geoLanguage		= String.valueOf(AMapLocationClientOption.GeoLanguage.DEFAULT);
	public String				censor			= "";
	/**
	 * Written only by toStr, under the key "nb". fromJson does not read it back.
	 */
	public String				neighbors		= null;


	public AmapLocation() {
		super("");
	}


	@Override
	public final void setStatus(int status) {
		// The hub is notified before statusCode is assigned, so during that callback this object
		// still reports its previous status. Other codes only update the field.
		if (status == 2
				|| status == 4
				|| status == 9) {
			LocationStatusHub.instance.onStatusChanged(this);
		}
		statusCode = status;
	}


	/**
	 * 根据类型转成json对象
	 * 
	 * @param type 需要的输出
	 */
	@Override
	public final JSONObject toJsonObject(int type) {
		JSONObject json = null;
		try {
			json = super.toJsonObject(type);
			// Types 2 and 3 get only the three trailing keys, type 1 gets the full field set plus
			// those keys, and any other type returns the base class JSON unchanged. Any exception,
			// including one from the base class, makes the result null.
			switch (type) {
				case 2:
				case 3:
					break;
				case 1:
					json.put("retype", this.reType);
					json.put("cens", this.censor);
					json.put("coord", this.coordType);
					json.put("mcell", this.mcell);
					json.put("desc", this.description);
					json.put("address", this.address);
					if (this.offset != null) {
						// offpct is copied only when the offset object carries that key. A null
						// offset adds nothing.
						if (StringCodec.hasKey("offpct", this.offset)) {
							json.put("offpct", this.offset.getString("offpct"));
						}
					}
					break;
				default:
					return json;
			}
			json.put("type", this.type);
			json.put("isReversegeo", this.isReverseGeo);
			json.put("geoLanguage", this.geoLanguage);
			return json;
		} catch (Throwable e) {
			Logger2.error(TAG, "toStr", e);
			return null;
		}
	}


	/**
	 * 从json中读取定位字段
	 * 
	 * @param json
	 */
	public final void fromJson(JSONObject json) {
		try {
			// Base fields are applied first. Each key below falls back to the current value, so
			// keys absent from the JSON leave fields as they were. A failure partway through keeps
			// the fields already set.
			Logger2.applyJson(this, json);
			this.type = json.optString("type", this.type);
			this.reType = json.optString("retype", this.reType);
			setCensor(json.optString("cens", this.censor));
			this.description = json.optString("desc", this.description);

			// The code goes through setCoordType so coordSystem is recomputed. For example,
			// "coord":"2" gives coordType -1 and "GCJ02".
			setCoordType(json.optString("coord", String.valueOf(this.coordType)));
			this.mcell = json.optString("mcell", this.mcell);
			this.isReverseGeo = json.optBoolean("isReversegeo", this.isReverseGeo);
			this.geoLanguage = json.optString("geoLanguage", this.geoLanguage);
			if (StringCodec.hasKey("poiid", json)) {
				poiId = json.optString("poiid");
			}
			// Checked after "poiid", so "pid" wins when both keys are present. In the same way,
			// "flr" overrides "floor" below.
			if (StringCodec.hasKey("pid", json)) {
				poiId = json.optString("pid");
			}
			if (StringCodec.hasKey("floor", json)) {
				this.setFloor(json.optString("floor"));
			}
			if (StringCodec.hasKey("flr", json)) {
				this.setFloor(json.optString("flr"));
			}
		} catch (Throwable th) {

			Logger2.error(TAG, "AmapLoc", th);
		}
	}


	/**
	 * @param coordType String 坐标系代码 0:WGS84,GPS坐标；1:GCJ02,国测局坐标；
	 */
	public final void setCoordType(String coordType) {

		// Only "0" and "1" are recognised. Null, empty or any other text gives -1. Every value
		// except 0, including -1, maps coordSystem to "GCJ02".
		int i = -1;

		if (!TextUtils.isEmpty(coordType)) {
			if (coordType.equals("0")) {
				i = 0;
			} else if (coordType.equals("1")) {
				i = 1;
			}
		}
		this.coordType = i;
		if (this.coordType == 0) {
			coordSystem = "WGS84";
		} else {
			coordSystem = "GCJ02";
		}
	}


	@Override
	public final String toStr(int type) {
		JSONObject toJsonObject = null;
		try {
			// If toJsonObject returned null, the put throws, the exception is caught, and the
			// method returns null. With neighbors null, JSONObject.put removes "nb" rather than
			// storing it.
			toJsonObject = toJsonObject(type);
			toJsonObject.put("nb", this.neighbors);
		} catch (Throwable e) {
			Logger2.error("AMapLocation", "toStr part2", e);
			toJsonObject = null;
		}
		return toJsonObject != null ? toJsonObject.toString() : null;

	}


	@Override
	public final String getLocationString() {
		return toStr(1);
	}


	/**
	 * 根据mcell生成AmapLocation，不合法时返回null
	 */
	public final AmapLocation toCellLocation() {
		String mcell = this.mcell;
		if (TextUtils.isEmpty(mcell)) {
			return null;
		}
		// The split must give exactly three parts. For example, "116.39,39.90,30" becomes
		// longitude 116.39, latitude 39.90 and accuracy 30. A part that is not a number throws
		// NumberFormatException out of this method.
		String[] split = mcell.split(",");
		if (split.length != 3) {
			return null;
		}
		AmapLocation amapLocation = new AmapLocation();
		amapLocation.setProvider(this.providerName);
		amapLocation.longitude = Double.parseDouble(split[0]);
		amapLocation.latitude = Double.parseDouble(split[1]);
		amapLocation.setAccuracy(Float.parseFloat(split[2]));
		amapLocation.city = this.city;
		amapLocation.district = this.district;
		amapLocation.cityCode = this.cityCode;
		amapLocation.country = this.country;
		amapLocation.province = this.province;
		amapLocation.setTime(getTime());
		amapLocation.type = this.type;
		amapLocation.setCoordType(String.valueOf(this.coordType));
		// The copy is returned only if LocUtils accepts it. Otherwise the caller gets null, just
		// as for an empty or malformed mcell.
		if (LocUtils.isValidLocation(amapLocation)) {
			return amapLocation;
		}
		return null;
	}


	/**
	 * 设置censor，并用其中第一段非空记录更新坐标和精度
	 * 
	 * @param censor 以*分隔的记录
	 */
	public final void setCensor(String censor) {
		if (TextUtils.isEmpty(censor)) {
			return;
		}

		// split takes a regex, so "*" is escaped. Empty segments are skipped and only the first
		// non-empty record is used. Its third field is the accuracy, which may be
		// fractional: "116.39,39.90,30.5".
		String[] split = censor.split("\\*");
		for (String str : split) {

			if (TextUtils.isEmpty(str)) {
				continue;
			}

			String[] strings = str.split(",");
			this.longitude = Double.parseDouble(strings[0]);
			this.latitude = Double.parseDouble(strings[1]);
			setAccuracy(Float.parseFloat(strings[2]));
			break;
		}
		// The raw text is stored even when every segment was empty. For example, "*" updates no
		// coordinates but still replaces censor.
		this.censor = censor;
	}

}
