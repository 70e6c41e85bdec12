package app.rpc.impl;

import android.content.Context;

import app.rpc.StatClient;

import com.bytedance.dq.net.Reporter;
import com.bytedance.dq.net.StatusCode;

/**
 * Posts the stat payload to the collector's /stat/v2 and answers with the StatusCode on success.
 */
public class ClientWithResult implements StatClient {
    public String path() {
        return "/stat/v2";
    }

    @Override
    public Object request(Context context, String api, String payload) {
        StatusCode status = Reporter.send(path(), payload, false);
        return status.code == 0 ? status : null;
    }
}
