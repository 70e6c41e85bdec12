/*
 * Turns a list of du cell objects into CellEntry values and hands them to CollectScheduler in one
 * batch. Each subclass is checked, and its fields are copied into CellEntry's lac, cid and rssi.
 * CellEntry and RawCellEntry expose an id and a strength through CellSignal.
 */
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
     * Static and synchronized, so calls are serialized on the class. A null or empty list submits
     * nothing.
     */
    public static synchronized void uploadCellInfos(ArrayList cells) {
        if (cells != null && !cells.isEmpty()) {
            ArrayList entries = new ArrayList(cells.size());
            Iterator it = cells.iterator();
            while (it.hasNext()) {
                du cell = (du) it.next();
                CellEntry cellEntry;
                if (cell instanceof dw) {
                    dw gsm = (dw) cell;
                    cellEntry = new CellEntry(gsm.j, gsm.k, gsm.c);
                } else if (cell instanceof dx) {
                    dx lte = (dx) cell;
                    cellEntry = new CellEntry(lte.j, lte.k, lte.c);
                } else if (cell instanceof dy) {
                    dy wcdma = (dy) cell;
                    cellEntry = new CellEntry(wcdma.j, wcdma.k, wcdma.c);
                } else if (!(cell instanceof dv)) {
                    // Unknown subclass of du, skip
                    continue;
                } else {
                    dv cdma = (dv) cell;
                    // For dv the fields are k, l and c. For dw, dx and dy they are j, k and c.
                    cellEntry = new CellEntry(cdma.k, cdma.l, cdma.c);
                }
                entries.add(cellEntry);
            }
            // Cells of none of the four handled types are left out, so the batch can be shorter
            // than the input.
            CollectScheduler.getInstance().submitCells(entries);
        }
    }

    /**
     * Holds an id that has already been combined, with its strength, as given.
     */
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
         * The masks stop a negative cid from sign-extending into the lac half. For example, lac 1
         * with cid 2 gives 4294967298, and cid -1 fills only the low 32 bits.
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
