package deviceid;

import oaidapi.OaidCallback;

/**
 * One vendor's way to the OAID. requestOaid answers through the callback, at once or later.
 */
public interface DeviceIdProvider {
    boolean isSupported();

    void requestOaid(OaidCallback callback);
}
