/*
 * Runnable that flushes AppState.client, tags the given JSON payload with upload_scene "direct",
 * then posts its string form through Reporter.send.
 */
package com.bytedance.dq.net;

import core.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashUploadTask implements Runnable {

    public final JSONObject payload;

    public CrashUploadTask(final JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
        AppState.client.flush();

        // 上报渠道字段
        try {
            payload.put("upload_scene", "direct");
        } catch (final JSONException e) {
            // A failed put is only logged, and the upload still goes ahead without the tag.
            e.printStackTrace();
        }

        Reporter.send("https://apmplus.volces.com/apm/collect/crash", payload.toString(), true);
    }

}
