package util;

import java.util.UUID;

public final class IdGenerator {
    /**
     * A new random id of 32 hex digits on every call.
     */
    public static String createId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
