package app.data;

import android.net.wifi.WifiInfo;

/** The current wifi connection; ssid and bssid are read from info when first needed. */
public final class WifiConnectionInfo {
    public final WifiInfo info;
    public String ssid;
    public String bssid;

    public WifiConnectionInfo(WifiInfo info) {
        this.info = info;
    }
}
