/*
 * Wraps the platform WifiManager to request Wi-Fi scans under several rate limits, turn the
 * results into ScanRecord lists and keep a filtered, strongest-first copy in scanList.
 * updateScanResults is the main entry point: it may request a scan through canScan and
 * tryStartScan, can wait for lastScanTime to move, then refreshes scanList from fetchScanResults
 * and passes it to filterResults. Timing state such as lastScanTime, lastScanRequestTime and
 * startScanCount is static, so all instances share it. The connection info is cached per instance
 * in a volatile field until something sets it to null. Each list built by fetchScanResults also
 * goes to the ScanThrottler, whose periodic task the constructor schedules.
 */
package app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class WifiScanManager {
	/**
	 * Current results. updateScanResults refills this list, filterResults reorders it
	 * strongest-first, and getCachedResults hands out copies of it.
	 */
	public ArrayList<ScanRecord> scanList;
	/**
	 * Refilled by filterResults with the accepted records, but only when keepHistory is set and
	 * the caller reports a fresh fetch.
	 */
	public final ArrayList<ScanRecord> pendingList;
	public boolean scanning;
	public StringBuilder logBuilder;
	public boolean scanAllowed;
	public boolean checkEnabled;
	public final Context context;
	public final WifiManager wifiManager;
	public final ScanThrottler throttler;
	public LocationCollector listener;
	public boolean ready;
	/**
	 * Created lazily by getCachedConnectionInfo; setting it to null forces the next call to read
	 * the connection again.
	 */
	public volatile WifiConnectionInfo connectionInfo;
	public String errorMessage;
	/**
	 * BSSID to scan-timestamp map of the last distinct result set; each change replaces it whole
	 * instead of merging.
	 */
	public static HashMap<String, Long> bssidTimestamps = new HashMap(36);
	public static long bssidUpdateTime = 0L;
	/**
	 * Scratch map reused by filterResults and emptied again after each pass.
	 */
	public TreeMap<Integer, ScanRecord> sortedResults;
	public boolean locationEnabled;
	public boolean wifiEnabled;
	public boolean keepHistory;
	public String connectedBssid;
	/**
	 * seenTime of the connected access point found in the last filter pass, or 0 if there was
	 * none.
	 */
	public long latestTimestamp;
	public ConnectivityManager connectivityManager;
	/**
	 * The value 30000 also acts as a marker in tryStartScan, telling it to use the configured
	 * interval instead.
	 */
	public long minScanInterval;
	public static long lastStartScanTime;
	/**
	 * Counts scan starts, capped at 2; from the second start on, tryStartScan applies the longer
	 * interval.
	 */
	public static int startScanCount = 0;
	public volatile boolean needReset;

	/**
	 * Reports a usable connection only when WifiInfo is present, the SSID is non-empty and the
	 * BSSID passes LocUtils.isValidBssid. It fills in connInfo.ssid and connInfo.bssid the first
	 * time they are read, so later calls reuse the cached strings.
	 */
	public static boolean isWifiConnected(WifiConnectionInfo connInfo) {
		if (connInfo == null) {
			return false;
		} else {
			WifiInfo WifiInfo = connInfo.info;
			if (WifiInfo != null) {
				if (connInfo.ssid == null) {
					connInfo.ssid = (WifiInfo == null ? null : WifiInfo.getSSID());
				}

				if (!TextUtils.isEmpty(connInfo.ssid)) {
					if (connInfo.bssid == null) {
						connInfo.bssid = (WifiInfo != null ? WifiInfo.getBSSID() : null);
					}

					return LocUtils.isValidBssid(connInfo.bssid);
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	public WifiScanManager(Context context, WifiManager wifiManager, Handler scanHandler) {
		this.scanList = new ArrayList();
		this.pendingList = new ArrayList();
		this.scanning = false;
		this.logBuilder = null;
		this.scanAllowed = true;
		this.checkEnabled = true;
		this.ready = true;
		this.connectionInfo = null;
		this.errorMessage = null;
		this.sortedResults = null;
		this.locationEnabled = true;
		this.wifiEnabled = true;
		this.keepHistory = false;
		this.connectedBssid = "";
		this.latestTimestamp = 0L;
		this.connectivityManager = null;
		this.minScanInterval = 30000L;
		this.needReset = false;
		this.wifiManager = wifiManager;
		this.context = context;
		this.throttler = new ScanThrottler(scanHandler, context);
		// Schedule the throttler's periodic task once, one minute ahead
		if (!this.throttler.started) {
			Handler handler = this.throttler.handler;
			if (handler != null) {
				Runnable checkTask = this.throttler.checkTask;
				handler.removeCallbacks(checkTask);
				handler.postDelayed(checkTask, 60000L);
			}
		}
		// Set after scheduling so that a second check of started would skip rescheduling.
		this.throttler.started = true;
	}

	/**
	 * Returns null when there is no manager or when any exception is thrown. Without the
	 * permission, results stays null, so the method still returns an empty list; it also swaps in
	 * an empty bssidTimestamps map and stamps bssidUpdateTime.
	 */
	public final ArrayList<ScanRecord> fetchScanResults() {
		if (this.wifiManager != null) {
			List results = null;

			try {
				if (LocUtils.hasPermission(this.context, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF")) {
					results = this.wifiManager.getScanResults();
				} else {
					Logger2.error("OPENSDK_WMW", "gsr_n_aws", new Exception("gst_n_aws"));
				}

				HashMap<String, Long> bssidMap = new HashMap(36);
				Iterator sourceList = null;
				if (results != null) {
					sourceList = results.iterator();
				}

				while (sourceList != null && sourceList.hasNext()) {
					ScanResult scanResult = (ScanResult) sourceList.next();
					bssidMap.put(scanResult.BSSID, Long.valueOf(scanResult.timestamp));
				}

				// The static map and its update time change only when the set of BSSID/timestamp
				// pairs differs, or when the map is empty.
				if (bssidTimestamps.isEmpty() || !bssidTimestamps.equals(bssidMap)) {
					bssidTimestamps = bssidMap;
					bssidUpdateTime = SystemClock.elapsedRealtime();
				}

				this.errorMessage = null;
				ArrayList parsedResults = new ArrayList();
				this.connectedBssid = "";
				// This may set connectionInfo to null when Wi-Fi is reported disabled, and then no
				// record is marked as connected.
				this.connectionInfo = this.getCachedConnectionInfo();
				if (isWifiConnected(this.connectionInfo)) {
					WifiConnectionInfo wifiResult = this.connectionInfo;
					if (wifiResult.bssid == null) {
						WifiInfo connInfo = wifiResult.info;
						wifiResult.bssid = (connInfo == null ? null : connInfo.getBSSID());
					}

					this.connectedBssid = wifiResult.bssid;
				}

				if (results != null && results.size() > 0) {
					for (int i = 0, size = results.size(); i < size; ++i) {
						ScanResult scanResult = (ScanResult) results.get(i);
						// The empty check keeps records from matching when there is no connection,
						// since connectedBssid is then "".
						boolean isConnected = !TextUtils.isEmpty(this.connectedBssid) && this.connectedBssid.equals(scanResult.BSSID);
						ScanRecord record = new ScanRecord(isConnected);
						record.ssid = scanResult.SSID;
						record.frequency = scanResult.frequency;
						record.timestamp = scanResult.timestamp;
						record.bssid = ScanRecord.parseBssid(scanResult.BSSID);
						record.level = (short) scanResult.level;
						// ScanResult.timestamp is in microseconds
						long timestampMillis = scanResult.timestamp / 1000L;
						// The short cast keeps only the low 16 bits. For example, a result 90 s
						// old gives 90; any negative value is clamped to 0 below.
						record.ageSec = (short) (int) ((SystemClock.elapsedRealtime() - timestampMillis) / 1000L);
						if (record.ageSec < 0) {
							record.ageSec = 0;
						}

						record.seenTime = SystemClock.elapsedRealtime();
						parsedResults.add(record);
					}
				}

				// The throttler receives the same list object that is returned to the caller.
				this.throttler.applyResults(parsedResults);
				return parsedResults;
			} catch (SecurityException s) {
				this.errorMessage = s.getMessage();
				return null;
			} catch (Throwable th) {
				this.errorMessage = null;
				Logger2.error("WifiManagerWrapper", "getScanResults", th);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Refreshes locationEnabled and wifiEnabled as a side effect. It returns false when location
	 * is off or scanning is disallowed. Once a scan has been requested, it also returns false
	 * within 4.9 s of that request or within 1.5 s of lastScanTime; before any request, it returns
	 * true.
	 */
	public final boolean canScan() {
		this.locationEnabled = this.wifiManager == null ? false : LocUtils.isLocationEnabled(this.context);

		try {
			if (LocUtils.hasPermission(this.context, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF")) {
				this.wifiEnabled = this.wifiManager.isWifiEnabled();
			}
		} catch (Throwable th) {
			;
		}

		if (!this.locationEnabled) {
			return false;
		} else if (!this.scanAllowed) {
			return false;
		} else if (lastScanRequestTime != 0L) {
			if (SystemClock.elapsedRealtime() - lastScanRequestTime < 4900L) {
				return false;
			} else if (SystemClock.elapsedRealtime() - lastScanTime < 1500L) {
				return false;
			} else {
				SystemClock.elapsedRealtime();
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Stamped only when tryStartScan actually starts a scan; 0 means never, which lets canScan
	 * pass.
	 */
	public static long lastScanRequestTime;
	public static long lastScanTime;
	/**
	 * The lastScanTime value already consumed; whenever the two differ, updateScanResults treats
	 * new results as waiting.
	 */
	public static long lastSeenScanTime;


	public static long scanTimestamp = 0;

	/**
	 * Stamped at the end of each updateScanResults call; force mode compares against it to decide
	 * on a full refresh.
	 */
	public static long lastUpdateTime;

	/**
	 * With force, when at least 10 s have passed since the last update, the list is cleared and
	 * the method blocks for up to 20 × 150 ms = 3 s until lastScanTime moves. Without force, it
	 * only requests a scan. It then applies any pending reset, reloads the results if they
	 * changed, drops them if they are older than 20 s, and fetches directly when the list is empty
	 * before filtering.
	 */
	public final void updateScanResults(boolean force) {
		if (force) {
			if (this.canScan()) {
				long currentTime = SystemClock.elapsedRealtime();
				long timeSinceLast2 = currentTime - lastUpdateTime;
				if (timeSinceLast2 >= 10000L) {
					this.scanList.clear();
					// Syncing the two times makes the wait loop below end only when lastScanTime
					// changes after this point.
					lastSeenScanTime = lastScanTime;
				}

				if (this.canScan()) {
					try {
						if (this.tryStartScan()) {
							lastScanRequestTime = SystemClock.elapsedRealtime();
						}
					} catch (Throwable th) {
						Logger2.error("WifiManager", "wifiScan", th);
					}
				}

				if (timeSinceLast2 >= 10000L) {
					// Wait up to 3 seconds for fresh scan results
					int counter = 20;

					while (counter > 0 && lastScanTime == lastSeenScanTime) {
						try {
							Thread.sleep(150L);
						} catch (Throwable th) {
							;
						}

						--counter;
					}
				}
			}
		} else if (this.canScan()) {
			try {
				if (this.tryStartScan()) {
					lastScanRequestTime = SystemClock.elapsedRealtime();
				}
			} catch (Throwable th) {
				Logger2.error("WifiManager", "wifiScan", th);
			}
		}

		boolean scanResultsRetrieved = false;
		if (this.needReset) {
			this.needReset = false;

			try {
				if (this.wifiManager != null) {
					// The default of 4 means a failing getWifiState call is treated like an
					// unknown state, so the cache is cleared.
					int state = 4;

					try {
						state = this.wifiManager.getWifiState();
					} catch (Throwable th) {
						Logger2.error("OPENSDK_WMW", "cwsc", th);
					}

					if (this.scanList == null) {
						this.scanList = new ArrayList();
					}

					// Wi-Fi disabling, disabled or unknown
					if (state == 0 || state == 1 || state == 4) {
						this.connectionInfo = null;
						this.scanList.clear();
					}
				}
			} catch (Throwable th) {
				;
			}
		}

		if (lastSeenScanTime != lastScanTime) {
			ArrayList resultList = null;

			try {
				resultList = this.fetchScanResults();
			} catch (Throwable th) {
				Logger2.error("WifiManager", "updateScanResult", th);
			}

			lastSeenScanTime = lastScanTime;
			this.scanList.clear();
			if (resultList != null) {
				this.scanList.addAll(resultList);
			}
		}

		// Results more than 20 s older than the last scan time are dropped; the empty-list branch
		// then fetches again.
		if (SystemClock.elapsedRealtime() - lastScanTime > 20000L) {
			this.scanList.clear();
		}

		lastUpdateTime = SystemClock.elapsedRealtime();
		if (this.scanList.isEmpty()) {
			scanResultsRetrieved = true;
			// The time is stamped before the direct fetch so that this read counts as the latest
			// scan.
			lastScanTime = SystemClock.elapsedRealtime();
			ArrayList resultList = this.fetchScanResults();
			if (resultList != null) {
				this.scanList.addAll(resultList);
			} else {
				// The flag stays true only when the direct fetch returned a list, which tells
				// filterResults to rebuild pendingList.
				scanResultsRetrieved = false;
			}
		}

		this.filterResults(scanResultsRetrieved);
	}

	/**
	 * Modifies the ScanRecord objects in place. Records whose formatted BSSID is invalid are
	 * dropped. With more than 20 records, any record whose 20-level signal level is 0 is also
	 * dropped. scanList is then rebuilt in descending key order.
	 */
	public final void filterResults(boolean forceUpdate) {
		if (this.scanList != null && !this.scanList.isEmpty()) {
			// Results more than an hour old are cleared; size is read after this, so the loop then
			// does nothing.
			if (SystemClock.elapsedRealtime() - lastScanTime > 3600000L) {
				this.connectionInfo = null;
				this.scanList.clear();
			}

			if (this.sortedResults == null) {
				this.sortedResults = new TreeMap(Collections.reverseOrder());
			}

			this.sortedResults.clear();
			if (this.keepHistory && forceUpdate) {
				try {
					this.pendingList.clear();
				} catch (Throwable th) {
					;
				}
			}

			int size = this.scanList.size();
			this.latestTimestamp = 0L;

			for (int i = 0; i < size; ++i) {
				ScanRecord record = this.scanList.get(i);
				if (record.connected) {
					this.latestTimestamp = record.seenTime;
				}

				if (LocUtils.isValidBssid(ScanRecord.formatBssid(record.bssid))) {
					// With many access points, skip the weakest ones
					if (size > 20) {
						// If calculateSignalLevel throws, level stays at 20 and the record is
						// kept.
						int level = 20;

						try {
							level = WifiManager.calculateSignalLevel(record.level, 20);
						} catch (ArithmeticException ae) {
							Logger2.error("Aps", "wifiSigFine", ae);
						}

						if (!(level > 0)) {
							continue;
						}
					}

					if (this.keepHistory && forceUpdate) {
						this.pendingList.add(record);
					}

					// Known SSIDs are replaced by their index
					if (TextUtils.isEmpty(record.ssid)) {
						record.ssid = "unkwn";
					} else if (!"<unknown ssid>".equals(record.ssid)) {
						// The index is the record's position before sorting. For example, an SSID
						// at i = 3 becomes "3"; an empty SSID becomes "unkwn", and "<unknown
						// ssid>" is kept as it is.
						record.ssid = String.valueOf(i);
					}

					// Sorted by signal level, strongest first
					this.sortedResults.put(size * record.level + i, record);
				}
			}

			this.scanList.clear();

			ScanRecord recordi;
			for (Iterator logWriter = this.sortedResults.values().iterator(); logWriter.hasNext(); this.scanList.add(recordi)) {
				recordi = (ScanRecord) logWriter.next();
			}

			this.sortedResults.clear();
		}

	}

	/**
	 * Returns a new list holding the same ScanRecord objects, or null when scanList is null.
	 */
	public final ArrayList<ScanRecord> getCachedResults() {
		if (this.scanList == null) {
			return null;
		} else {
			ArrayList resultList = new ArrayList();
			if (!this.scanList.isEmpty()) {
				resultList.addAll(this.scanList);
			}

			return resultList;
		}
	}

	/**
	 * When Wi-Fi is disabled it returns null but leaves the cached connectionInfo untouched.
	 * Otherwise it wraps getConnectionInfo() once and reuses that object until the field is reset.
	 */
	public final WifiConnectionInfo getCachedConnectionInfo() {
		try {
			if (LocUtils.hasPermission(this.context, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF")) {
				this.wifiEnabled = this.wifiManager.isWifiEnabled();
			}
		} catch (Throwable th) {
			;
		}

		if (!this.wifiEnabled) {
			return null;
		} else {
			if (this.connectionInfo == null) {
				this.connectionInfo = new WifiConnectionInfo(this.getConnectionInfo());
			}

			return this.connectionInfo;
		}
	}

	/**
	 * Refuses a start within 4.9 s of the last one, or within 9.9 s while on a connected Wi-Fi
	 * network. From the second start on, on SDK 28 and above, it also waits adjustedInterval. For
	 * example, with the default 30000 and a configured value of -1, a call 12 s after the last
	 * start returns false.
	 */
	public final boolean tryStartScan() {
		long currentTime = SystemClock.elapsedRealtime();
		long timeSinceLastScan = currentTime - lastStartScanTime;
		if (timeSinceLastScan < 4900L) {
			return false;
		} else {
			if (this.connectivityManager == null) {
				this.connectivityManager = (ConnectivityManager) LocUtils.getSystemService(this.context, Context.CONNECTIVITY_SERVICE);
			}

			if (this.isWifiNetwork(this.connectivityManager) && timeSinceLastScan < 9900L) {
				return false;
			} else {
				if (startScanCount > 1) {
					long adjustedInterval = this.minScanInterval;
					if (this.minScanInterval == 30000L) {
						adjustedInterval = com.loc.LocConfig.wifiScanInterval;
						if (adjustedInterval == -1L) {
							adjustedInterval = 30000L;
						}
					}

					// Android 9 throttles scan requests
					if (Build.VERSION.SDK_INT >= 28 && timeSinceLastScan < adjustedInterval) {
						return false;
					}
				}

				if (this.wifiManager != null) {
					// The time is stamped before the permission check, so a start refused for lack
					// of permission still counts toward throttling.
					lastStartScanTime = SystemClock.elapsedRealtime();
					if (startScanCount < 2) {
						++startScanCount;
					}

					if (LocUtils.hasPermission(this.context, "WYW5kcm9pZC5wZXJtaXNzaW9uLkNIQU5HRV9XSUZJX1NUQVRF")) {
						return this.wifiManager.startScan();
					}

					Logger2.error("OPENSDK_WMW", "wfs_n_cws", new Exception("n_cws"));
				}

				return false;
			}
		}
	}

	/**
	 * True only when the active network's type from LocUtils.getNetworkType is 1 and
	 * isWifiConnected accepts the cached info. Any exception, including one from a null
	 * connectManager, is logged and gives false.
	 */
	public final boolean isWifiNetwork(ConnectivityManager connectManager) {
		boolean result = false;

		try {
			int type = LocUtils.getNetworkType(connectManager.getActiveNetworkInfo());
			if (type == 1 && isWifiConnected(this.getCachedConnectionInfo())) {
				result = true;
			}
		} catch (Throwable th) {
			Logger2.error("WifiManagerWrapper", "wifiAccess", th);
		}

		return result;
	}

	/**
	 * Returns null when there is no manager, when the permission is missing or when the call
	 * throws.
	 */
	public final WifiInfo getConnectionInfo() {
		if (this.wifiManager != null) {
			try {
				if (LocUtils.hasPermission(this.context, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF")) {
					return this.wifiManager.getConnectionInfo();
				}

				Logger2.error("OPENSDK_WMW", "gci_n_aws", new Exception("gci_n_aws"));
			} catch (Throwable th) {
				Logger2.error("WifiManagerWrapper", "getConnectionInfo", th);
			}
		}

		return null;
	}
}
