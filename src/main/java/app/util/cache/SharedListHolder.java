/*
 * Holds one process-wide raw ArrayList, created empty when the class initializes.
 */
package app.util.cache;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SharedListHolder {
    @NotNull
    public static final ArrayList sharedList;

    static {
        sharedList = new ArrayList();
    }
}
