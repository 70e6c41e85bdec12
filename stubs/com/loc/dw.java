/* Stand-in for the location SDK's GSM cell: j LAC, k CID, m ARFCN, n BSIC (com.loc.dw, not served). */
package com.loc;

public final class dw extends du {
    public dw(boolean registered, boolean full) {
        super(registered, full);
    }
}
