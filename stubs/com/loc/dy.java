/* Stand-in for the location SDK's WCDMA cell: j LAC, k CID, l PSC, m UARFCN (com.loc.dy, not served). */
package com.loc;

public final class dy extends du {
    public dy(boolean registered, boolean full) {
        super(registered, full);
    }
}
