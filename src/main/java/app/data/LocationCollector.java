package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.SystemClock;

import com.loc.OooO0OO_2;

import org.json.JSONObject;

import location.client.AmapLocation;

/**
 * Reads the cells (CgiManager) and access points (WifiScanManager) around and asks the
 * network-location server where they are.
 */
public final class LocationCollector {
    /** Where scanned cells and access points are collected (CollectScheduler: their counts go into the request as ranks). */
    public Object reporter;
    public final CgiManager cgiManager;
    public final WifiScanManager wifiScanManager;
    public final Context context;

    public LocationCollector(Context context, Handler handler) {
        this.context = context;
        reporter = CollectScheduler.getInstance();
        cgiManager = new CgiManager(context, handler);
        cgiManager.listener = this;
        wifiScanManager = new WifiScanManager(context, (WifiManager) LocUtils.getSystemService(context, Context.WIFI_SERVICE), handler);
        wifiScanManager.listener = this;
        // the scanned access points are kept for WifiUploadTask to hand in to the collection
        wifiScanManager.keepHistory = true;
        // new scan results are read at the next update (WifiScanManager waits for them after a scan)
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WifiScanManager.lastScanTime = SystemClock.elapsedRealtime();
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    /** The server's fix (or its error); null when no cell or access point is seen or the server can't be asked. */
    public AmapLocation locate() {
        try {
            LocationBuffer body = new LocationBuffer(context, Logger2.getSdkInfo());
            cgiManager.refresh(false, false);
            body.slot.header = cgiManager.networkOperator == null ? "" : cgiManager.networkOperator;
            body.slot.primary.addAll(cgiManager.collectCellInfos());
            wifiScanManager.updateScanResults(false);
            new WifiUploadTask(this).run();
            body.wifis.addAll(wifiScanManager.getCachedResults());
            for (ScanRecord wifi : body.wifis) {
                if (wifi.connected) body.connectedMac = wifi.bssid;
            }
            if (body.slot.primary.isEmpty() && body.wifis.isEmpty()) return null;
            byte[] answer = OooO0OO_2.post(body).body;
            app.data.AmapLocation location = new app.data.AmapLocation();
            location.fromJson(new JSONObject(StringCodec.fromBytes(answer)));
            return location;
        } catch (Throwable e) {
            Logger2.error("cl", "locate", e);
            return null;
        }
    }
}
