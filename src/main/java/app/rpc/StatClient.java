package app.rpc;

import android.content.Context;

public interface StatClient {
    /**
     * Sends one stat payload; null means it was not delivered.
     */
    Object request(Context context, String api, String payload);
}
