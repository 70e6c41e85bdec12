/* Stand-in for the location SDK's checked exception (com.loc.l, not served). */
package com.loc;

public class l extends Exception {
    public l(String message) {
        super(message);
    }
}
