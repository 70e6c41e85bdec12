/*
 * Holds one shared mutable header map, which starts with an Authorization key mapped to null.
 */
package app.net;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class DefaultHeaders {
    @NotNull
    public static final Map<String, Object> headers;

    static {
        headers = MapsKt.mutableMapOf(TuplesKt.to("Authorization", null));
    }
}
