/*
 * Stand-in for the AMap location SDK's request option (com.amap.api.location.AMapLocationClientOption,
 * not served), with the fields under the names the location client reads.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /** The platform's network provider only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS, and the location server from the cells and access points around. */
        Hight_Accuracy
    }

    public enum GeoLanguage { DEFAULT, ZH, EN }

    /** The interval between fixes, ms. */
    public long interval = 2000L;
    /** The time a request or a provider may take before it fails, ms. */
    public long httpTimeOut = 30000L;
    /** Whether mock fixes are accepted. */
    public boolean mockEnable = false;
    /** Whether the distance to the stored geo location is logged. */
    public boolean logGeoDistance = false;
    public AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    /** Whether fixes inside China are converted to GCJ02. */
    public boolean offset = true;
    /** The minimum distance between two fixes, m; 0 for none. */
    public float deviceModeDistanceFilter = 0.0F;
}
