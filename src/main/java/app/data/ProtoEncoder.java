/*
 * Writes scan results, cell records and a location fix as tables and vectors through the inherited
 * writer. Each method returns the offset of its finished top table. encodeWifis and encodeRequest
 * first give each record a rank from the CollectScheduler caches, holding a lock on
 * CellInfoConverter.class. They then write the child tables, keep their offsets, and wrap them in
 * a vector inside a parent table. Each child is finished before its parent is started.
 */
package app.data;

import android.os.SystemClock;

import com.loc.du;
import com.loc.dv;
import com.loc.dw;
import com.loc.dx;
import com.loc.dy;

import java.util.ArrayList;

public final class ProtoEncoder extends LittleEndianBuffer {
    public ProtoEncoder() {
        super(2048);
    }

    /**
     * Returns the offset of a one-slot table holding a vector with one table per scan record, or
     * -1 when the list is empty. The target flag is set only on records whose bssid equals
     * targetMac, and never when that value is -1.
     */
    public final int encodeWifis(long targetMac, ArrayList list) {
        int result = -1;
        for (ScanRecord res : (ArrayList<ScanRecord>) list) {
            long mac = res.bssid;
            short rank;
            // Uses the same class lock that encodeRequest takes for its cellCache lookups.
            synchronized (CellInfoConverter.class) {
                rank = CollectScheduler.lookup(CollectScheduler.getInstance().wifiCache, mac);
            }
            res.ageRank = rank;
        }
        int count = list.size();
        if (count > 0) {
            int[] offsets = new int[count];
            for (int i = 0; i < count; i++) {
                ScanRecord res = (ScanRecord) list.get(i);
                // The ssid string is written before its table is opened, and only the returned
                // offset goes into slot 3.
                int ssidOffset = writer.writeString(res.ssid);
                long mac = res.bssid;
                boolean isTarget = (mac == targetMac && mac != -1);
                short rssi = (short) res.level;
                short rank = res.ageRank;
                short channel = (short) res.channel;
                // Slots are 0 target flag, 1 bssid, 2 level, 3 ssid, 4 rank and 5 channel. level
                // and channel are cast to short, so values outside that range wrap.
                writer.startObject(6);
                writer.addLong(1, mac);
                writer.addOffset(3, ssidOffset);
                writer.addShort(5, channel);
                writer.addShort(4, rank);
                writer.addShort(2, rssi);
                if (isTarget) {
                    // boolean flag written by hand into slot 0
                    writer.reserveSlot(1, 0);
                    byte b = (byte) 1;
                    // Stores the byte just below the current position, and markSlot then records
                    // it for slot 0. Non-target records leave slot 0 absent rather than writing 0.
                    writer.byteBuffer.put(--writer.position, b);
                    writer.markSlot(0);
                }
                offsets[i] = writer.endObject();
            }
            // The buffer fills from high to low positions, so offsets are pushed from last to
            // first to leave index 0 at the front.
            writer.startVector(4, count, 4);
            for (int i = count - 1; i >= 0; i--) {
                writer.pushOffset(offsets[i]);
            }
            int vector = writer.endVector();
            writer.startObject(1);
            writer.addOffset(0, vector);
            result = writer.endObject();
        }
        return result;
    }

    /**
     * The top table holds slot 0 header string, 1 flag byte, 2 vector of primary entries and 3
     * vector of secondary entries. Returns -1 as soon as a primary entry is none of the four
     * handled types.
     */
    public final int encodeRequest(LocationBuffer.BufferSlot slotData) {
        ArrayList<du> primary = slotData.primary;
        // First pass ranks each primary entry. The key comes from fields k and l for dv and from j
        // and k for the other three types. Entries of any other type are skipped and keep their
        // current g.
        if (primary != null && primary.size() != 0) {
            for (du info : primary) {
                int mcc;
                int mnc;
                if (info instanceof dw) {
                    dw cdma = (dw) info;
                    mcc = cdma.j;
                    mnc = cdma.k;
                } else if (info instanceof dx) {
                    dx gsm = (dx) info;
                    mcc = gsm.j;
                    mnc = gsm.k;
                } else if (info instanceof dy) {
                    dy lte = (dy) info;
                    mcc = lte.j;
                    mnc = lte.k;
                } else {
                    if (!(info instanceof dv)) continue;
                    dv ast = (dv) info;
                    mcc = ast.k;
                    mnc = ast.l;
                }
                // The first value goes in the high 32 bits, so mcc 310 and mnc 260 give 310 × 2^32
                // + 260 = 1331439862020. Masking stops a negative mnc such as -1 from
                // sign-extending into the high half.
                long combined = (0xffffffffL & (long) mnc) | (((long) mcc & 0xffffffffL) << 32);
                short rank;
                synchronized (CellInfoConverter.class) {
                    rank = CollectScheduler.lookup(CollectScheduler.getInstance().cellCache, combined);
                }
                info.g = rank;
            }
        }
        int size = slotData.primary.size();
        int[] locationOffsets = new int[size];
        // Second pass writes one inner table per entry, then a wrapper table with the inner offset
        // in slot 4. Subtype is 1 for dw, 2 for dv, 3 for dx and 4 for dy.
        for (int i = 0; i < size; i++) {
            du info = (du) slotData.primary.get(i);
            int objectSlot = -1;
            int subtype = 0;
            if (info instanceof dw) {
                dw cdma = (dw) info;
                // With i true all nine slots 0 to 8 are filled. Otherwise only slots 2, 3, 4 and 8
                // are written and the rest stay absent.
                if (cdma.i) {
                    int sysMapped = cdma.b();
                    int netMapped = cdma.c();
                    int nid = cdma.j;
                    int sid = cdma.k;
                    int pci = cdma.c;
                    int bid = cdma.m;
                    int lat = cdma.n;
                    int dbm = cdma.d;
                    int ast = cdma.l;
                    writer.startObject(9);
                    writer.addInt(8, ast);
                    writer.addInt(7, dbm);
                    writer.addInt(6, lat);
                    writer.addInt(5, bid);
                    writer.addInt(4, pci);
                    writer.addInt(3, sid);
                    writer.addInt(2, nid);
                    writer.addInt(1, netMapped);
                    writer.addInt(0, sysMapped);
                    objectSlot = writer.endObject();
                    subtype = 1;
                } else {
                    int nid = cdma.j;
                    int sid = cdma.k;
                    int pci = cdma.c;
                    int ast = cdma.l;
                    writer.startObject(9);
                    writer.addInt(4, pci);
                    writer.addInt(3, sid);
                    writer.addInt(2, nid);
                    writer.addInt(8, ast);
                    objectSlot = writer.endObject();
                    subtype = 1;
                }
            } else if (info instanceof dx) {
                // dx and dy entries are written the same way into eight slots and differ only in
                // subtype, 3 versus 4.
                dx gsm = (dx) info;
                int sysMapped = gsm.b();
                int netMapped = gsm.c();
                int lac = gsm.j;
                int cid = gsm.k;
                int ast = gsm.l;
                int pci = gsm.c;
                int bid = gsm.m;
                int dbm = gsm.d;
                writer.startObject(8);
                writer.addInt(7, dbm);
                writer.addInt(6, bid);
                writer.addInt(5, pci);
                writer.addInt(4, ast);
                writer.addInt(3, cid);
                writer.addInt(2, lac);
                writer.addInt(1, netMapped);
                writer.addInt(0, sysMapped);
                objectSlot = writer.endObject();
                subtype = 3;
            } else if (info instanceof dv) {
                dv ast = (dv) info;
                // With i true slot 6 also gets d. Otherwise only slots 0 to 5 are written.
                if (ast.i) {
                    int nid = ast.j;
                    int sysId = ast.k;
                    int netId = ast.l;
                    int baseMcc = ast.m;
                    int baseMnc = ast.n;
                    int baseDbm = ast.c;
                    int baseLat = ast.d;
                    writer.startObject(7);
                    writer.addInt(6, baseLat);
                    writer.addInt(5, baseDbm);
                    writer.addInt(4, baseMnc);
                    writer.addInt(3, baseMcc);
                    writer.addInt(2, netId);
                    writer.addInt(1, sysId);
                    writer.addInt(0, nid);
                    objectSlot = writer.endObject();
                    subtype = 2;
                } else {
                    int nid = ast.j;
                    int sysId = ast.k;
                    int netId = ast.l;
                    int baseMnc = ast.n;
                    int baseDbm = ast.c;
                    int baseMcc = ast.m;
                    writer.startObject(7);
                    writer.addInt(5, baseDbm);
                    writer.addInt(4, baseMnc);
                    writer.addInt(3, baseMcc);
                    writer.addInt(2, netId);
                    writer.addInt(1, sysId);
                    writer.addInt(0, nid);
                    objectSlot = writer.endObject();
                    subtype = 2;
                }
            } else if (info instanceof dy) {
                dy lte = (dy) info;
                int sysMapped = lte.b();
                int netMapped = lte.c();
                int lac = lte.j;
                int cid = lte.k;
                int ast = lte.l;
                int pci = lte.c;
                int bid = lte.m;
                int dbm = lte.d;
                writer.startObject(8);
                writer.addInt(7, dbm);
                writer.addInt(6, bid);
                writer.addInt(5, pci);
                writer.addInt(4, ast);
                writer.addInt(3, cid);
                writer.addInt(2, lac);
                writer.addInt(1, netMapped);
                writer.addInt(0, sysMapped);
                objectSlot = writer.endObject();
                subtype = 4;
            }
            // Still -1 only when the entry matched none of the four types.
            if (objectSlot == -1) {
                return -1;
            }
            // h and i become 0 or 1 bytes in slots 0 and 1, and g is narrowed to short for slot 2.
            byte registered = (byte) (info.h ? 1 : 0);
            byte reliable = (byte) (info.i ? 1 : 0);
            short rank = (short) info.g;
            writer.startObject(5);
            writer.addOffset(4, objectSlot);
            writer.addShort(2, rank);
            writer.addByte(3, (byte) subtype);
            writer.addByte(1, reliable);
            writer.addByte(0, registered);
            locationOffsets[i] = writer.endObject();
        }

        int pinfo = writer.writeString(slotData.header);
        writer.startVector(4, size, 4);
        for (int i = size - 1; i >= 0; i--) {
            writer.pushOffset(locationOffsets[i]);
        }
        int locationsVec = writer.endVector();

        // Secondary entries carry only identifiers and an age, not the full signal data.
        int secSize = slotData.secondary.size();
        int[] secOffsets = new int[secSize];
        for (int i = 0; i < secSize; i++) {
            int objectSlot = 0;
            int subtype = 0;
            du info = (du) slotData.secondary.get(i);
            // Age is whole seconds since e on the elapsedRealtime clock. For example, 125000 ms
            // now and e at 20000 ms give 105. Anything above 32767, or negative, becomes 32767 so
            // it fits a short.
            long delta = (SystemClock.elapsedRealtime() - info.e) / 1000;
            if (delta > 32767 || delta < 0) {
                delta = 32767;
            }
            short ageSec = (short) delta;
            // dw, dx and dy go through CellRecordEncoder with kind 1. dv gets its own five-slot
            // table with a constant 2 in slot 0. An entry of any other type is still wrapped, with
            // offset 0 and kind 0.
            if (info instanceof dw) {
                dw cdma = (dw) info;
                int nid = cdma.j;
                int sid = cdma.k;
                objectSlot = CellRecordEncoder.encode(writer, nid, sid, ageSec);
                subtype = 1;
            } else if (info instanceof dx) {
                dx gsm = (dx) info;
                int lac = gsm.j;
                int cid = gsm.k;
                objectSlot = CellRecordEncoder.encode(writer, lac, cid, ageSec);
                subtype = 1;
            } else if (info instanceof dv) {
                dv ast = (dv) info;
                int nid = ast.j;
                int sysId = ast.k;
                int netId = ast.l;
                writer.startObject(5);
                writer.addInt(3, netId);
                writer.addInt(2, sysId);
                writer.addInt(1, nid);
                writer.addShort(4, ageSec);
                writer.addByte(0, (byte) 2);
                objectSlot = writer.endObject();
                subtype = 2;
            } else if (info instanceof dy) {
                dy lte = (dy) info;
                int lac = lte.j;
                int cid = lte.k;
                objectSlot = CellRecordEncoder.encode(writer, lac, cid, ageSec);
                subtype = 1;
            }
            byte kind = (byte) subtype;
            writer.startObject(2);
            writer.addOffset(1, objectSlot);
            writer.addByte(0, kind);
            secOffsets[i] = writer.endObject();
        }
        writer.startVector(4, secSize, 4);
        for (int i = secSize - 1; i >= 0; i--) {
            writer.pushOffset(secOffsets[i]);
        }
        int secondaryVec = writer.endVector();

        // The header offset, both vectors and the flag byte are all written before the top table
        // is opened.
        byte env = slotData.flag;
        writer.startObject(4);
        writer.addOffset(3, secondaryVec);
        writer.addOffset(2, locationsVec);
        writer.addOffset(0, pinfo);
        writer.addByte(1, env);
        return writer.endObject();
    }

    /**
     * Coordinates are scaled by one million and truncated toward zero, so 39.9087654 becomes
     * 39908765. Accuracy, altitude and speed are truncated to int and heading to short. The table
     * has ten slots but slot 9 is never written.
     */
    public final int encodeLocation(GeoLocation loc) {
        long time = loc.timestamp;
        long extra = loc.id;
        double latD = loc.latitude * 1e6;
        int lat = (int) latD;
        double lonD = loc.longitude * 1e6;
        int lon = (int) lonD;
        int acc = (int) loc.accuracy;
        int alt = (int) loc.altitude;
        int speed = (int) loc.speed;
        short heading = (short) loc.heading;
        byte level = loc.source;
        writer.startObject(10);
        writer.addLong(1, time);
        writer.addLong(0, extra);
        writer.addInt(6, speed);
        writer.addInt(5, alt);
        writer.addInt(4, acc);
        writer.addInt(3, lon);
        writer.addInt(2, lat);
        writer.addShort(7, heading);
        writer.addByte(8, level);
        return writer.endObject();
    }
}
