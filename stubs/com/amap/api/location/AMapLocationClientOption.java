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
    public long OooO00o = 2000L;
    /** The time a request or a provider may take before it fails, ms. */
    public long OooO0O0 = 30000L;
    /** Whether mock fixes are accepted. */
    public boolean OooO0Oo = false;
    /** Whether the distance to the stored geo location is logged. */
    public boolean OooO0o0 = false;
    public AMapLocationMode OooO0oo = AMapLocationMode.Hight_Accuracy;
    /** Whether fixes inside China are converted to GCJ02. */
    public boolean OooOO0O = true;
    /** The minimum distance between two fixes, m; 0 for none. */
    public float OooOoOO = 0.0F;
}
