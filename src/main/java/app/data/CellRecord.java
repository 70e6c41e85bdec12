package app.data;

/** One cell read by CgiManager. system: 1 GSM, 2 CDMA, 3 LTE, 4 WCDMA, 5 NR. */
public final class CellRecord implements Cloneable {
    public final int system;
    public final boolean registered;
    public int mcc, mnc, lac, cid, signal, pci, arfcn, timingAdvance, dbm;
    /** CDMA: the base station's position and ids. */
    public int latitude, longitude, systemId, networkId, baseStationId;
    public long nci;
    public boolean fromCellInfo;

    public CellRecord(int system, boolean registered) {
        this.system = system;
        this.registered = registered;
    }

    /** What identifies the cell (its signal and channel aside). */
    public String key() {
        return system + "#" + mcc + "#" + mnc + "#" + lac + "#" + cid + "#" + nci + "#" + systemId + "#" + networkId + "#" + baseStationId;
    }

    public CellRecord copy() {
        try {
            return (CellRecord) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
