package app.data;

import java.util.ArrayList;

public final class WifiUploadTask implements Runnable {

	public final LocationCollector owner;

	public WifiUploadTask(LocationCollector locationCollector) {
		this.owner = locationCollector;
	}


	@Override
	public final void run() {
		try {
			// Runs only when the collector has both a reporter and a wifi scanner. The pending list is
			// read before the history refresh, and that list object is submitted.
			if (owner.reporter != null) {
				WifiScanManager wifiScanManager = owner.wifiScanManager;
				if (wifiScanManager != null) {

					boolean keepHistory = wifiScanManager.keepHistory;
					ArrayList<ScanRecord> scanRecordList = wifiScanManager.pendingList;

					if (keepHistory) {
						wifiScanManager.updateScanResults(true);
					}

					CollectionUploader.submitRecords(scanRecordList);
				}
			}
		} catch (Throwable th) {
			Logger2.error("cl", "upwr", th);
		}
	}

}
