package oaidapi;

import deviceid.DeviceIdProvider;

/**
 * The OAID source contract under the name the OAID library gives it; it is DeviceIdProvider.
 */
public interface OaidSource extends DeviceIdProvider {
}
