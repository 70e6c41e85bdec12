/* Stand-in for the location SDK's LTE cell: j TAC, k CI, l PCI, m EARFCN, n timing advance (com.loc.dx, not served). */
package com.loc;

public final class dx extends du {
    public dx(boolean registered) {
        super(registered, true);
    }
}
