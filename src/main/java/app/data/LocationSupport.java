/*
 * Holds BaseLocation, which adds the address, POI and floor fields of the server's answer to the
 * client location. It keeps its own copy of the provider name in step with the superclass, reports
 * its coordinate system, and appends its fields to the superclass JSON.
 */
package app.data;

import android.text.TextUtils;

import org.json.JSONObject;

public final class LocationSupport {
    /** A location with the fields of the location server's answer. */
    public static class BaseLocation extends location.client.AmapLocation {
        public String poiId = "";
        public String providerName;
        public String city = "";
        public String district = "";
        public String cityCode = "";
        public String country = "";
        public String province = "";
        public String floor = "";
        /**
         * getCoordType returns this value, which stays GCJ02 unless a caller assigns another.
         */
        public String coordSystem = "GCJ02";

        public BaseLocation(String provider) {
            super(provider);
            // providerName is set both here and in setProvider, so it follows every provider
            // change made through this class.
            providerName = provider;
        }

        @Override
        public void setProvider(String provider) {
            super.setProvider(provider);
            providerName = provider;
        }

        @Override
        public String getCoordType() {
            return coordSystem;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        @Override
        public JSONObject toJsonObject(int type) {
            JSONObject json = super.toJsonObject(type);
            try {
                // City, district, citycode, country and province are always written, even when
                // empty; poiid and floor are written only when non-empty.
                json.put("city", city).put("district", district).put("citycode", cityCode)
                        .put("country", country).put("province", province);
                if (!TextUtils.isEmpty(poiId)) json.put("poiid", poiId);
                if (!TextUtils.isEmpty(floor)) json.put("floor", floor);
            } catch (Throwable e) {
                Logger.error("BaseLoc", "toJson", e);
            }
            return json;
        }

        public String toStr(int type) {
            JSONObject json = toJsonObject(type);
            return json == null ? null : json.toString();
        }

        public String getLocationString() {
            return toStr(1);
        }
    }
}
