package app.data;

import com.loc.du;
import com.loc.dv;
import com.loc.dw;
import com.loc.dx;
import com.loc.dy;

import java.util.ArrayList;
import java.util.Iterator;

public final class CellInfoConverter {

    /**
     * A null or empty list does nothing. Elements of any du subtype other than the four handled
     * are dropped.
     */
    public static synchronized void uploadCellInfos(ArrayList arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                du duVar = (du) it.next();
                CellEntry cellEntry;
                if (duVar instanceof dw) {
                    dw dwVar = (dw) duVar;
                    cellEntry = new CellEntry(dwVar.j, dwVar.k, dwVar.c);
                } else if (duVar instanceof dx) {
                    dx dxVar = (dx) duVar;
                    cellEntry = new CellEntry(dxVar.j, dxVar.k, dxVar.c);
                } else if (duVar instanceof dy) {
                    dy dyVar = (dy) duVar;
                    cellEntry = new CellEntry(dyVar.j, dyVar.k, dyVar.c);
                } else if (!(duVar instanceof dv)) {
                    // Unknown subclass of du, skip
                    continue;
                } else {
                    dv dvVar = (dv) duVar;
                    // For dv the two id values come from k and l rather than j and k.
                    cellEntry = new CellEntry(dvVar.k, dvVar.l, dvVar.c);
                }
                arrayList2.add(cellEntry);
            }
            CollectScheduler.getInstance().submitCells(arrayList2);
        }
    }

    public static final class RawCellEntry implements CellSignal {
        public final long id;
        public final int strength;

        public RawCellEntry(long id, int strength) {
            this.id = id;
            this.strength = strength;
        }

        @Override
        public final long getId() {
            return id;
        }

        @Override
        public final int getStrength() {
            return strength;
        }
    }

    public static final class CellEntry implements CellSignal {
        public final int lac;
        public final int cid;
        public final int rssi;

        public CellEntry(int lac, int cid, int rssi) {
            this.lac = lac;
            this.cid = cid;
            this.rssi = rssi;
        }

        /**
         * Masking stops negative values from sign-extending. For example, lac 1 and cid -1 give
         * 0x00000001FFFFFFFF.
         */
        @Override
        public final long getId() {
            // 用 lac 作为高32位，cid 作为低32位，构造唯一标识
            return ((long) (lac & 0xFFFFFFFFL) << 32) | (cid & 0xFFFFFFFFL);
        }

        @Override
        public final int getStrength() {
            return rssi;
        }
    }
}
