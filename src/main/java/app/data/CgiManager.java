/*
 * Keeps a snapshot of the cells around the phone, read from the platform's TelephonyManager, and
 * keeps it current through listener callbacks and throttled refreshes. Two lists are filled under
 * the object's monitor. cells holds at most one record from the legacy CellLocation API. allCells
 * holds one record for each CellInfo that the cellFrom* helpers can convert. Data arrives by three
 * paths: refresh() on demand, the CellInfoCallback that follows requestCellInfoUpdate, and
 * PhoneStateListener events, which also upload raw cell data through the collector. All paths
 * share lastRefreshTime, which sets a 45 s gate for refresh and a 500 ms gate for callbacks, and
 * none of them act unless startLocation or noLocReqCgiEnable is set.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.loc.du;
import com.loc.dv;
import com.loc.dw;
import com.loc.dx;
import com.loc.dy;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public final class CgiManager {
    /**
     * True only when the latest onCellInfos that got a non-empty list produced at least one
     * record; clearCells resets it.
     */
    public boolean hasCellInfo = false;
    public boolean hasNetworkOperator = false;
    /**
     * Filled only by onCellLocation, which clears it first and adds at most one GSM or CDMA
     * record.
     */
    public final ArrayList<CellRecord> cells = new ArrayList<CellRecord>();
    public String networkOperator = null;
    /**
     * Rebuilt by onCellInfos from a CellInfo list; the reference is final, so callers holding it
     * see it cleared and refilled in place.
     */
    public final ArrayList<CellRecord> allCells = new ArrayList<CellRecord>();
    public TelephonyManager telephonyManager = null;
    public CellScheduler scheduler = null;
    /**
     * Milliseconds of SystemClock.elapsedRealtime(). The starting value 0 lets the first refresh
     * pass the 45 s gate once the device has been up that long.
     */
    public long lastRefreshTime = 0L;
    public PhoneListener phoneListener = null;
    public final Object lock = new Object();
    public boolean cgiBlocked = false;
    public final Context context;
    public boolean cellInfoReceived = false;
    public StringBuilder debugLog = null;
    /**
     * Readable outcome of the READ_PHONE_STATE check in registerListener; set only on API 31 and
     * above.
     */
    public String readPhoneStateResult = null;
    public String fineLocationResult = null;

    /**
     * Type code 5 is used for NR records here. A cell identity without an MCC or MNC string makes
     * parseInt throw, so that value stays 0. If the MCC parses but the MNC does not, only the MNC
     * is 0.
     */
    public static CellRecord cellFromNr(CellInfoNr cellInfo, boolean registered) {
        if (cellInfo.getCellIdentity() == null)
            return null;

        CellIdentityNr cellIdentity = (CellIdentityNr) cellInfo.getCellIdentity();
        int tac = cellIdentity.getTac();
        // When the standard TAC is Integer.MAX_VALUE on this manufacturer's devices, a vendor
        // getter is called by reflection. If that call fails, tac stays at MAX_VALUE and the first
        // branch below maps it to lac 65535.
        if (tac == Integer.MAX_VALUE && "HUAWEI".equals(Build.MANUFACTURER)) {
            try {
                tac = (int) MethodReflector.reflector.callMethod(cellIdentity, "getHwTac");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        long nci = cellIdentity.getNci();
        int mcc = 0;
        int mnc = 0;
        try {
            mcc = Integer.parseInt(cellIdentity.getMccString());
            mnc = Integer.parseInt(cellIdentity.getMncString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        CellSignalStrengthNr signal = (CellSignalStrengthNr) cellInfo.getCellSignalStrength();
        int ss = signal.getSsRsrp();
        // Whatever lac createCell stores is replaced by one of the three branches below.
        CellRecord cell = createCell(5, registered, mcc, mnc, cellIdentity.getTac(), 0, ss);
        cell.nci = nci;
        // TAC values that do not fit into 16 bits are kept separately
        if (tac > 16777215) {
            cell.lac = 65535;
        } else if (tac > 65535) {
            cell.lac = 65535;
            cell.timingAdvance = tac;
        } else {
            cell.lac = tac;
        }
        cell.pci = cellIdentity.getPci();
        cell.arfcn = cellIdentity.getNrarfcn();

        cell.dbm = cellInfo.getCellSignalStrength().getDbm();
        return cell;
    }

    /**
     * Synchronized because it runs on the caller's thread, on the callback executor and on the
     * listener thread. On a null or empty list, allCells ends up empty and the method returns
     * before hasCellInfo is recomputed.
     */
    public final synchronized void onCellInfos(List<CellInfo> cellInfos) {
        ArrayList<CellRecord> newCells = allCells;
        if (newCells != null)
            newCells.clear();
        if (cellInfos == null || cellInfos.size() <= 0)
            return;

        for (int i = 0; i < cellInfos.size(); i++) {
            CellInfo info = cellInfos.get(i);
            if (info == null)
                continue;

            CellRecord cell = null;
            boolean registered = info.isRegistered();
            if (info instanceof CellInfoCdma) {
                cell = cellFromCdma((CellInfoCdma) info, registered);
            } else if (info instanceof CellInfoGsm) {
                cell = cellFromGsm((CellInfoGsm) info, registered);
            } else if (info instanceof CellInfoWcdma) {
                cell = cellFromWcdma((CellInfoWcdma) info, registered);
            } else if (info instanceof CellInfoLte) {
                cell = cellFromLte((CellInfoLte) info, registered);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info instanceof CellInfoNr) {
                cell = cellFromNr((CellInfoNr) info, registered);
            }
            if (cell != null) {
                // Stamps each converted cell in the scheduler with the current elapsed-realtime
                // time.
                scheduler.put(cell, SystemClock.elapsedRealtime());
                Math.min(65535, (SystemClock.elapsedRealtime() - this.scheduler.getCellAge(cell)) / 1000L);
                // Marks the record as coming from the CellInfo path, which onCellLocation records
                // never do.
                cell.fromCellInfo = true;
                allCells.add(cell);
            }
        }
        hasCellInfo = false;
        newCells = allCells;
        if (newCells != null && newCells.size() > 0) {
            hasCellInfo = true;
        }
    }

    /**
     * Builds a fresh list of raw per-technology objects to upload, separate from the cells and
     * allCells snapshots. getAllCellInfo may throw SecurityException here; both listener callers
     * catch it.
     */
    public final ArrayList collectCellInfos() {
        du cellData;
        ArrayList newCells = new ArrayList<>();
        List<CellInfo> cellInfos = telephonyManager != null ? telephonyManager.getAllCellInfo() : null;
        if (cellInfos != null) {
            for (CellInfo cellInfo : cellInfos) {
                if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cdmaInfo = (CellInfoCdma) cellInfo;
                    CellIdentityCdma cellIdentity = cdmaInfo.getCellIdentity();
                    dv cdmaCell = new dv(cellInfo.isRegistered(), true);
                    cellData = cdmaCell;
                    cdmaCell.m = cellIdentity.getLatitude();
                    cdmaCell.n = cellIdentity.getLongitude();
                    cdmaCell.j = cellIdentity.getSystemId();
                    cdmaCell.k = cellIdentity.getNetworkId();
                    cdmaCell.l = cellIdentity.getBasestationId();
                    cellData.d = cdmaInfo.getCellSignalStrength().getAsuLevel();
                    cellData.c = cdmaInfo.getCellSignalStrength().getCdmaDbm();
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm gsmInfo = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentity = gsmInfo.getCellIdentity();
                    dw gsmCell = new dw(cellInfo.isRegistered(), true);
                    cellData = gsmCell;
                    cellData.a = String.valueOf(cellIdentity.getMcc());
                    cellData.b = String.valueOf(cellIdentity.getMnc());
                    gsmCell.j = cellIdentity.getLac();
                    gsmCell.k = cellIdentity.getCid();
                    cellData.c = gsmInfo.getCellSignalStrength().getDbm();
                    cellData.d = gsmInfo.getCellSignalStrength().getAsuLevel();
                    gsmCell.m = cellIdentity.getArfcn();
                    gsmCell.n = cellIdentity.getBsic();
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte lteInfo = (CellInfoLte) cellInfo;
                    CellIdentityLte cellIdentity = lteInfo.getCellIdentity();
                    // The LTE branch adds its object directly and skips the shared add at the
                    // bottom. cellData is not assigned in this branch.
                    dx lteCell = new dx(cellInfo.isRegistered());
                    lteCell.a = String.valueOf(cellIdentity.getMcc());
                    lteCell.b = String.valueOf(cellIdentity.getMnc());
                    lteCell.l = cellIdentity.getPci();
                    lteCell.d = lteInfo.getCellSignalStrength().getAsuLevel();
                    lteCell.k = cellIdentity.getCi();
                    lteCell.j = cellIdentity.getTac();
                    lteCell.n = lteInfo.getCellSignalStrength().getTimingAdvance();
                    lteCell.c = lteInfo.getCellSignalStrength().getDbm();
                    lteCell.m = cellIdentity.getEarfcn();
                    newCells.add(lteCell);
                    continue;
                } else if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma wcdmaInfo = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma cellIdentity = wcdmaInfo.getCellIdentity();
                    dy wcdmaCell = new dy(cellInfo.isRegistered(), true);
                    cellData = wcdmaCell;
                    cellData.a = String.valueOf(cellIdentity.getMcc());
                    cellData.b = String.valueOf(cellIdentity.getMnc());
                    wcdmaCell.j = cellIdentity.getLac();
                    wcdmaCell.k = cellIdentity.getCid();
                    wcdmaCell.l = cellIdentity.getPsc();
                    cellData.d = wcdmaInfo.getCellSignalStrength().getAsuLevel();
                    cellData.c = wcdmaInfo.getCellSignalStrength().getDbm();
                    wcdmaCell.m = cellIdentity.getUarfcn();
                } else {
                    continue;
                }
                newCells.add(cellData);
            }
        }
        return newCells;
    }

    /**
     * Clears cells first, so a null location or one that is neither GSM nor CDMA leaves cells
     * empty. MCC and MNC come from the operator string through LocUtils, and a non-numeric value
     * throws NumberFormatException to the caller. All callers catch Throwable.
     */
    public final synchronized void onCellLocation(CellLocation location) {
        String[] mccMnc = LocUtils.getMccMnc(telephonyManager);
        cells.clear();
        if (location instanceof GsmCellLocation) {
            GsmCellLocation gsmCell = (GsmCellLocation) location;
            CellRecord cell = new CellRecord(1, true);
            cell.mcc = Integer.parseInt(mccMnc[0]);
            cell.mnc = Integer.parseInt(mccMnc[1]);
            cell.lac = gsmCell.getLac();
            cell.cid = gsmCell.getCid();
            // signalStrength is cached by PhoneListener.onSignalStrengthsChanged. Until the first
            // callback it is null, and dbm keeps its default.
            if (signalStrength != null) {
                int level = signalStrength.getGsmSignalStrength();
                // 99 means the signal strength is unknown
                cell.dbm = level == 99 ? Integer.MAX_VALUE : (level * 2) - 113;
            }
            cell.fromCellInfo = false;
            scheduler.put(cell, SystemClock.elapsedRealtime());
            cells.add(cell);
        } else if (location instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCell = (CdmaCellLocation) location;
            CellRecord cell = new CellRecord(2, true);
            cell.mcc = Integer.parseInt(mccMnc[0]);
            cell.mnc = Integer.parseInt(mccMnc[1]);
            cell.latitude = cdmaCell.getBaseStationLatitude();
            cell.longitude = cdmaCell.getBaseStationLongitude();
            cell.systemId = cdmaCell.getSystemId();
            cell.networkId = cdmaCell.getNetworkId();
            cell.baseStationId = cdmaCell.getBaseStationId();
            if (this.signalStrength != null) {
                cell.dbm = signalStrength.getCdmaDbm();
            }
            cell.fromCellInfo = false;
            scheduler.put(cell, SystemClock.elapsedRealtime());
            cells.add(cell);
        }
    }

    /**
     * Takes at most one full read per 45 s of lastRefreshTime. Order matters: refreshCgi first
     * asks for fresh CellInfo and may wait, then the legacy location fills cells, then
     * getAllCellInfo fills allCells. refreshCgi also rewrites lastRefreshTime, which restarts the
     * gate.
     */
    public final void refresh(boolean checkPermission, boolean refreshNow) {
        try {
            cgiBlocked = LocUtils.isCgiBlocked(context);
            boolean countChanged = SystemClock.elapsedRealtime() - lastRefreshTime >= 45000L;
            if (!cgiBlocked && countChanged) {
                refreshCgi(checkPermission, refreshNow);
                CellLocation location = getCellLocation();
                onCellLocation(location);
                List<CellInfo> newCells = getNewCells();
                onCellInfos(newCells);
            }
            // A blocked state empties both snapshots even when the time gate skipped the read.
            if (cgiBlocked) {
                clearCells();
            }
        } catch (SecurityException e) {
            // Missing telephony or location permission is kept as text in lastError rather than
            // logged.
            this.lastError = e.getMessage();
        } catch (Throwable e) {
            Logger2.error("CgiManager", "refresh", e);
        }
    }

    @SuppressLint("NewApi")
    public final void refreshCgi(boolean checkPermission, boolean refreshNow) {
        // requestCellInfoUpdate is only available from API 29. The app's targetSdkVersion must be
        // 29 or higher as well.
        if (!cgiBlocked && telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            if (cellInfoCallback == null) {
                cellInfoCallback = new CellInfoListener();
            }
            try {
                // Reset before the request so the wait below ends only on a callback for this
                // request, not an earlier one.
                cellInfoReceived = false;
                telephonyManager.requestCellInfoUpdate(TaskHub.instance.executor, cellInfoCallback);
            } catch (Throwable e) {
                Logger2.error("Cgi", "refreshCgi", e);
            }
            // wait briefly for the cell info callback
            if (refreshNow || checkPermission) {
                int maxWait = 0;
                // Waits at most 20 × 5 ms, about 100 ms, on the calling thread, and an interrupted
                // sleep still counts as a step. It stops once this request's callback has come.
                while (!cellInfoReceived && maxWait < 20) {
                    try {
                        Thread.sleep(5L);
                    } catch (Throwable ignored) {
                    }
                    maxWait++;
                }
            }
        }
        // Cleared before the read so an empty or missing operator string leaves it false.
        this.hasNetworkOperator = false;
        
        TelephonyManager manager = telephonyManager;
        if (manager != null) {
            this.networkOperator = manager.getNetworkOperator();
            if (!TextUtils.isEmpty(this.networkOperator)) {
                this.hasNetworkOperator = true;
            }
        }
        
        // Written after any wait. A callback that arrives once this method has returned is within
        // 500 ms of this stamp and is dropped by the callback's own gate.
        this.lastRefreshTime = SystemClock.elapsedRealtime();
    }

    /**
     * Message of the last SecurityException from a telephony read; each successful read and
     * clearCells set it back to null.
     */
    public String lastError = null;
    /**
     * Latest signal strengths from PhoneListener; read by onCellLocation to fill dbm.
     */
    public SignalStrength signalStrength;

    /**
     * The listener is registered only when the telephony service is found, so registerListener can
     * rely on a non-null manager. The scheduler's refreshRunnable is first posted 60 s later.
     * removeCallbacks before postDelayed keeps one pending post, and the initialized flag stops a
     * second post from this code.
     */
    public CgiManager(Context context, Handler handler) {
        this.context = context;
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) LocUtils.getSystemService(context, Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager != null) {
            registerListener();
        }
        CellScheduler newScheduler = new CellScheduler(handler, context);
        scheduler = newScheduler;
        if (!newScheduler.initialized && newScheduler.handler != null) {
            Handler schedulerHandler = newScheduler.handler;
            Runnable refreshRunnable = newScheduler.refreshRunnable;
            schedulerHandler.removeCallbacks(refreshRunnable);
            newScheduler.handler.postDelayed(refreshRunnable, 60000L);
        }
        newScheduler.initialized = true;
    }

    /**
     * Returns null when there is no manager or the read fails. A permission failure stores its
     * message, and any other failure is logged and clears lastError.
     */
    public final CellLocation getCellLocation(){
        CellLocation location = null;
        if (telephonyManager != null) {
            try {
                location = telephonyManager.getCellLocation();
                this.lastError = null;
            } catch (SecurityException e) {
                this.lastError = e.getMessage();
            } catch (Throwable e) {
                this.lastError = null;
                Logger2.error("CgiManager", "getCellLocation", e);
            }

        }
        return location;
    }

    @SuppressLint("NewApi")
    public final List<CellInfo> getNewCells(){
        try{
            if (LocUtils.getSdkVersion() < 18) {
                return null;
            }
            TelephonyManager manager = telephonyManager;
            if (manager == null) {
                return null;
            }
            List<CellInfo> cellInfos = null;
            try {
                cellInfos = manager.getAllCellInfo();
                this.lastError = null;
            } catch (SecurityException e) {
                this.lastError = e.getMessage();
            }
            return cellInfos;
        }catch(Throwable ie){
            Logger2.error("Cgi", "getNewCells", ie);
            return null;
        }
    }

    @SuppressLint("NewApi")
    public final class CellInfoListener extends TelephonyManager.CellInfoCallback {

        @Override
        public final void onCellInfo(List<CellInfo> list) {
            try {
                new StringBuilder("noLocReqCgiEnable:").append(noLocReqCgiEnable).append(" isStartLocation:").append(startLocation);
                if (noLocReqCgiEnable || startLocation) {
                    // Ignores updates within 500 ms of the last refresh. Only an update that
                    // passes sets cellInfoReceived, so a dropped one lets refreshCgi's wait run
                    // its full length.
                    if (SystemClock.elapsedRealtime() - CgiManager.this.lastRefreshTime >= 500) {
                        List<CellInfo> newCells = list;
                        CgiManager.this.cellInfoReceived = true;
                        CellLocation location = CgiManager.this.getCellLocation();
                        CgiManager.this.onCellLocation(location);
                        // Uses the list delivered with the callback instead of reading
                        // getAllCellInfo again.
                        CgiManager.this.onCellInfos(newCells);
                        CgiManager.this.lastRefreshTime = SystemClock.elapsedRealtime();
                    }
                }
            } catch (SecurityException e) {
                CgiManager.this.lastError = e.getMessage();
            } catch (Throwable t) {
                Logger2.error("Cgi", "cellInfo", t);
            }
        }
    }

    /**
     * Receives the events chosen by the mask in registerListener; the callbacks run on the thread
     * the listener was registered from.
     */
    public final class PhoneListener extends PhoneStateListener {

        @Override
        public final void onDataConnectionStateChanged(int state) {
            super.onDataConnectionStateChanged(state);
        }

        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            boolean cgiEnabled = noLocReqCgiEnable;
            boolean started = startLocation;
            if (signalStrength == null) {
                return;
            }
            // Cached before the flag check, so dBm values stay current even while collection is
            // switched off.
            CgiManager.this.signalStrength = signalStrength;
            if (!noLocReqCgiEnable && !startLocation) {
                return;
            }
            try {
                LocationCollector locationCollector = CgiManager.this.listener;
                if (locationCollector != null) {
                    try {
                        // Uploads only when the collector has both its reporter and a CgiManager.
                        // The upload reads getAllCellInfo again instead of using signalStrength.
                        if (locationCollector.reporter != null && locationCollector.cgiManager != null) {
                            CellInfoConverter.uploadCellInfos(locationCollector.cgiManager.collectCellInfos());
                        }
                    } catch (Throwable uploadError) {
                        Logger2.error("cl", "upc", uploadError);
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public final void onSignalStrengthChanged(int i) {
            super.onSignalStrengthChanged(i);
        }

        @Override
        public final void onCellInfoChanged(List<CellInfo> list) {
            try {
                boolean cgiEnabled = noLocReqCgiEnable;
                boolean started = startLocation;
                if (noLocReqCgiEnable || startLocation) {
                    LocationCollector locationCollector = CgiManager.this.listener;
                    if (locationCollector != null) {
                        try {
                            if (locationCollector.reporter != null && locationCollector.cgiManager != null) {
                                CellInfoConverter.uploadCellInfos(locationCollector.cgiManager.collectCellInfos());
                            }
                        } catch (Throwable uploadError) {
                            Logger2.error("cl", "upc", uploadError);
                        }
                    }
                    // The upload above ignores the 500 ms gate, but the snapshot rebuild below
                    // respects it.
                    if (SystemClock.elapsedRealtime() - CgiManager.this.lastRefreshTime >= 500) {
                        CgiManager.this.onCellLocation(CgiManager.this.getCellLocation());
                        CgiManager.this.onCellInfos(list);
                        CgiManager.this.lastRefreshTime = SystemClock.elapsedRealtime();
                    }
                }
            } catch (Throwable ie) {
                ie.printStackTrace();
            }
        }

        @Override
        public final void onCellLocationChanged(CellLocation location) {
            new StringBuilder("noLocReqCgiEnable:").append(noLocReqCgiEnable).append(" isStartLocation:").append(startLocation);
            if (!noLocReqCgiEnable && !startLocation) {
                return;
            }
            // Within 500 ms of the last refresh the change is dropped and is not queued for later.
            if (SystemClock.elapsedRealtime() - CgiManager.this.lastRefreshTime < 500) {
                return;
            }
            try {
                // Uses the delivered location for cells, then reads the full CellInfo list for
                // allCells.
                CgiManager.this.onCellLocation(location);
                List<CellInfo> newCells = CgiManager.this.getNewCells();
                CgiManager.this.onCellInfos(newCells);
                CgiManager.this.lastRefreshTime = SystemClock.elapsedRealtime();
            } catch (Throwable ie) {
                ie.printStackTrace();
            }
        }

        @Override
        public final void onServiceStateChanged(ServiceState serviceState) {
            try {
                new StringBuilder("noLocReqCgiEnable:").append(noLocReqCgiEnable).append(" isStartLocation:").append(startLocation);
                if (noLocReqCgiEnable || startLocation) {
                    // In the platform's ServiceState, 0 is STATE_IN_SERVICE and 1 is
                    // STATE_OUT_OF_SERVICE. Back in service triggers refresh, still under its 45 s
                    // gate. Losing service empties the snapshots, and other states change nothing.
                    switch (serviceState.getState()) {
                        case 0:
                            CgiManager.this.refresh(false, false);
                            return;
                        case 1:
                            CgiManager.this.clearCells();
                            return;
                        default:
                            return;
                    }
                }
            } catch (Throwable ie) {
            }
        }
    }

    /**
     * Returns null while CGI is blocked or before any legacy location was stored. Otherwise it
     * returns the first entry's copy() rather than the stored record.
     */
    public final synchronized CellRecord getFirstCell() {
        if (cgiBlocked) {
            return null;
        }
        if (cells.size() > 0) {
            return cells.get(0).copy();
        }
        return null;
    }

    /**
     * Created on the first refreshCgi that can use requestCellInfoUpdate, then reused for each
     * later request.
     */
    public CellInfoListener cellInfoCallback;
    /**
     * Collector used by PhoneListener to upload raw cell data; the upload is skipped while it is
     * null.
     */
    public LocationCollector listener;

    /**
     * Needs telephonyManager to be non-null; any exception is printed and leaves listening false.
     * The listener object is created once and reused on later calls.
     */
    public final void registerListener() {
        try {
            if (phoneListener == null) {
                phoneListener = new PhoneListener();
            }

            // Initial listen mask (with LISTEN_SERVICE_STATE). Bit LISTEN_CELL_INFO is only added
            // further down, depending on API level and permissions.
            int event = 337;

            // 检查 Android 版本和权限
            if (Build.VERSION.SDK_INT >= 31) {
                // 检查位置权限
                boolean hasFineLocationPermission = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                fineLocationResult = hasFineLocationPermission ? "hasFineLocPerm" : "hasNoFineLocPerm";

                // On API 31 and above, a missing fine-location grant replaces the mask with 321.
                if (!hasFineLocationPermission) {
                    // 在 Android 12+ 上，如果没有位置权限，则不监听基站位置变化
                    event = 321;
                }
            }

            // 检查电话状态权限
            if (Build.VERSION.SDK_INT >= 31) {
                // 对于 Android 12+，检查 READ_PHONE_STATE 权限
                boolean hasReadPhoneStatePermission = context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                // The fine-location grant is checked again here, and fineLocationResult is
                // rewritten with the same outcome.
                boolean hasLocationPermission = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                // 只有在有读取电话状态权限且有位置权限时才监听单元信息变化
                if (hasReadPhoneStatePermission && hasLocationPermission) {
                    event = event | PhoneStateListener.LISTEN_CELL_INFO;
                }
                readPhoneStateResult = hasReadPhoneStatePermission ? "hasReadPhoneStatePerm" : "hasNoReadPhoneStatePerm";
                fineLocationResult = hasLocationPermission ? "hasFineLocPerm" : "hasNoFineLocPerm";
            } else {
                event = event | PhoneStateListener.LISTEN_CELL_INFO;
            }

            if (phoneListener != null) {
                telephonyManager.listen(phoneListener, event);
                // Set only after listen returns without throwing.
                listening = true;
            }

        } catch (Exception e) {
            // 捕获注册监听时抛出的异常
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with the update methods so a concurrent rebuild cannot refill a list midway
     * through clearing. It resets both flags and lastError but leaves lastRefreshTime alone, so
     * the refresh gate still runs from the last read.
     */
    public final synchronized void clearCells() {
        this.lastError = null;
        cells.clear();
        allCells.clear();
        hasCellInfo = false;
        hasNetworkOperator = false;
    }

    /**
     * Argument order is type code, registration flag, MCC, MNC, LAC, CID, then signal. The LTE and
     * NR helpers pass their TAC in the LAC slot, and the CDMA helper passes 0 for both LAC and
     * CID.
     */
    public static CellRecord createCell(int system, boolean registered, int mcc, int mnc, int lac, int cid, int signal) {
        CellRecord cell = new CellRecord(system, registered);
        cell.mcc = mcc;
        cell.mnc = mnc;
        cell.lac = lac;
        cell.cid = cid;
        cell.signal = signal;
        return cell;
    }

    @SuppressLint("NewApi")
    public static CellRecord cellFromGsm(CellInfoGsm cellInfo, boolean registered) {
        if (cellInfo.getCellIdentity() == null)
            return null;

        CellIdentityGsm cellIdentity = cellInfo.getCellIdentity();
        int mcc = cellIdentity.getMcc();
        int mnc = cellIdentity.getMnc();
        int lac = cellIdentity.getLac();
        int cid = cellIdentity.getCid();
        CellRecord cell = createCell(1, registered, mcc, mnc, lac, cid, cellInfo.getCellSignalStrength().getDbm());
        cell.pci = cellInfo.getCellIdentity().getBsic();
        cell.arfcn = cellInfo.getCellIdentity().getArfcn();
        cell.timingAdvance = cellInfo.getCellSignalStrength().getTimingAdvance();
        cell.dbm = cellInfo.getCellSignalStrength().getDbm();
        return cell;
    }

    /**
     * Type code 3 marks LTE. lac holds the TAC and cid holds the cell identity.
     */
    public static CellRecord cellFromLte(CellInfoLte cellInfo, boolean registered) {
        if (cellInfo.getCellIdentity() == null)
            return null;

        CellIdentityLte cellIdentity = cellInfo.getCellIdentity();
        int mcc = cellIdentity.getMcc();
        int mnc = cellIdentity.getMnc();
        int tac = cellIdentity.getTac();
        int ci = cellIdentity.getCi();
        CellRecord cell = createCell(3, registered, mcc, mnc, tac, ci, cellInfo.getCellSignalStrength().getDbm());
        cell.pci = cellIdentity.getPci();
        cell.arfcn = cellIdentity.getEarfcn();
        cell.timingAdvance = cellInfo.getCellSignalStrength().getTimingAdvance();
        cell.dbm = cellInfo.getCellSignalStrength().getDbm();
        return cell;
    }

    /**
     * Type code 4 marks WCDMA. pci holds the primary scrambling code, and timingAdvance is not
     * set.
     */
    public static CellRecord cellFromWcdma(CellInfoWcdma cellInfo, boolean registered) {
        if (cellInfo.getCellIdentity() == null)
            return null;

        CellIdentityWcdma cellIdentity = cellInfo.getCellIdentity();
        int mcc = cellIdentity.getMcc();
        int mnc = cellIdentity.getMnc();
        int lac = cellIdentity.getLac();
        int cid = cellIdentity.getCid();
        CellRecord cell = createCell(4, registered, mcc, mnc, lac, cid, cellInfo.getCellSignalStrength().getDbm());
        cell.pci = cellIdentity.getPsc();
        cell.arfcn = cellInfo.getCellIdentity().getUarfcn();
        cell.dbm = cellInfo.getCellSignalStrength().getDbm();
        return cell;
    }

    /**
     * An instance method because CDMA identities carry no MCC or MNC; these come from the operator
     * string through telephonyManager. If parsing fails, both stay 0.
     */
    public final CellRecord cellFromCdma(CellInfoCdma cellInfo, boolean registered) {
        if (cellInfo.getCellIdentity() == null)
            return null;

        CellIdentityCdma cellIdentity = cellInfo.getCellIdentity();
        // Example: systemId 0 or a negative network or base station id means no usable cell, and
        // null is returned.
        boolean isCdmaCell = !(cellIdentity.getSystemId() <= 0 || cellIdentity.getNetworkId() < 0 || cellIdentity.getBasestationId() < 0);
        if (isCdmaCell) {
            CellIdentityCdma cdma = cellInfo.getCellIdentity();
            String[] mccMnc = LocUtils.getMccMnc(telephonyManager);
            int mcc = 0;
            int mnc = 0;
            try {
                mcc = Integer.parseInt(mccMnc[0]);
                mnc = Integer.parseInt(mccMnc[1]);
            } catch (Throwable e) {
            }
            CellRecord cellRecord = createCell(2, registered, mcc, mnc, 0, 0, cellInfo.getCellSignalStrength().getCdmaDbm());
            cellRecord.systemId = cdma.getSystemId();
            cellRecord.networkId = cdma.getNetworkId();
            cellRecord.baseStationId = cdma.getBasestationId();
            cellRecord.latitude = cdma.getLatitude();
            cellRecord.longitude = cdma.getLongitude();
            cellRecord.dbm = cellInfo.getCellSignalStrength().getCdmaDbm();
            return cellRecord;
        }
        return null;
    }

    /**
     * Set by registerListener once the telephony listener is in place.
     */
    public volatile boolean listening = false;
    /**
     * Volatile because other threads set these flags while the listener and callback threads read
     * them. Both start as true, and when both are false every listener callback returns without
     * acting.
     */
    public volatile boolean startLocation = true;
    public volatile boolean noLocReqCgiEnable = true;
}
