package app.data;

import java.util.ArrayList;

/** Hands scanned access points in to the collection (CollectScheduler). */
public final class CollectionUploader {
    public static void submitRecords(ArrayList<ScanRecord> records) {
        synchronized (CellInfoConverter.class) {
            for (ScanRecord record : records) {
                CollectScheduler.count(CollectScheduler.getInstance().wifiCache, record.bssid);
            }
        }
    }
}
