/* Stand-in for the location SDK's CDMA cell: j system id, k network id, l base station id, m and n the base station's latitude and longitude (com.loc.dv, not served). */
package com.loc;

public final class dv extends du {
    public dv(boolean registered, boolean full) {
        super(registered, full);
    }
}
