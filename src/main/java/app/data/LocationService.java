package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.api.location.AMapLocationClientOption;

import location.client.AmapLocation;
import location.client.PrivacyCallback;

/**
 * 定位服务：按定位模式驱动 GPS（GpsLocation）和网络定位（NetworkLocation），把结果交给调用方的回调；
 * 失败时交出保存的上次定位（LastLocationManager）。消息在主线程上处理。
 */
public final class LocationService {
    /** How old the stored last fix may be to stand in for a failed one, ms. */
    public static final long LAST_FIX_MAX_AGE = 30 * 60 * 1000L;

    public final Context context;
    public final LocationCallback handler;
    public AMapLocationClientOption option = new AMapLocationClientOption();
    public volatile PrivacyCallback listener;
    public final GpsLocation gps;
    public final NetworkLocation network;
    public final LastLocationManager lastLocationManager;
    /** The cells and access points around, for the network-location server. */
    public final LocationCollector collector;
    public boolean started;
    /** When the last fix was handed to the caller, elapsedRealtime. */
    public long lastDeliverTime;

    /** Handles the messages of the service and of the provider managers. */
    public static final class LocationCallback extends Handler {
        public final LocationService service;

        public LocationCallback(LocationService service, Looper looper) {
            super(looper);
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                service.handle(msg);
            } catch (Throwable e) {
                Logger.error("LocService", "handle " + msg.what, e);
            }
        }
    }

    public LocationService(Context context) {
        this.context = context;
        ErrorLogger.logger = new Logger(context);
        handler = new LocationCallback(this, Looper.getMainLooper());
        gps = new GpsLocation(context, handler);
        network = new NetworkLocation(context, handler);
        lastLocationManager = new LastLocationManager(context);
        collector = new LocationCollector(context, handler);
    }

    public final void sendMessage(int what, Object obj, long delayMs) {
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMs);
    }

    final void handle(Message msg) {
        switch (msg.what) {
            case 1003: // start
                listener = (PrivacyCallback) msg.obj;
                start();
                break;
            case 1004: // stop
                stop();
                break;
            case 1007: // nothing came within the request timeout
                if (started && lastDeliverTime == 0L) {
                    AmapLocation failed = new AmapLocation("lbs");
                    failed.setErrorCode(13);
                    failed.errorInfo = "no location within " + option.httpTimeOut + " ms#1301";
                    deliver(failed);
                }
                break;
            case 16: // the network-location server's fix or error: a recent GPS fix is reused in its place
                AmapLocation loc = (AmapLocation) msg.obj;
                deliver(gps.pickLocation(loc, loc.cachedKey));
                break;
            case 2: // GPS fix or error
            case 8: // GPS timeout
            case 15: // network provider fix or error
            case 17: // network provider timeout
                deliver((AmapLocation) msg.obj);
                break;
            default: // 5, 14: positions for the geo cache, not kept here
                break;
        }
    }

    private void start() {
        if (started) stop();
        started = true;
        lastDeliverTime = 0L;
        AMapLocationClientOption.AMapLocationMode mode = option.locationMode;
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            gps.startGpsUpdates(option);
        }
        if (mode == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            network.startLocating(option);
        }
        if (mode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
            handler.sendEmptyMessageDelayed(1007, option.httpTimeOut);
            TaskHub.instance.submit(new Runnable() {
                @Override
                public void run() {
                    AmapLocation location = collector.locate();
                    if (location != null) sendMessage(16, location, 0L);
                }
            });
        }
    }

    private void stop() {
        started = false;
        gps.stopGpsUpdates();
        network.reset();
        handler.removeMessages(1007);
    }

    /** A failed fix is replaced by the stored last one when that is young enough. */
    final void deliver(AmapLocation location) {
        if (!started || location == null) return;
        if (location.errorCode == 0) {
            if (lastLocationManager.setLastFix(location, location.cachedKey)) {
                lastLocationManager.saveLastFix();
            }
        } else {
            location = lastLocationManager.fixLastLocation(location, location.cachedKey, LAST_FIX_MAX_AGE);
        }
        lastDeliverTime = SystemClock.elapsedRealtime();
        PrivacyCallback callback = listener;
        if (callback != null) {
            callback.onResult(location);
        }
    }
}
