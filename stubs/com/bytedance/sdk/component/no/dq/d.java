package com.bytedance.sdk.component.no.dq;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.no.p.ox;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Stand-in of the ad SDK's template loader, which cannot be had here. A load reads the template
 * JSON at the "url" of its params (any URL java.net reads: file:, http:) on a worker thread and
 * tells its callback on the main thread. The template is a node tree
 * {"type": t, "props": {name: value}, "children": [...]}; a missing url, a read error or a root
 * of another type gives null.
 */
public final class d {
    private final String type;
    private final JSONObject params;
    private final ox callback;

    private d(String type, JSONObject params, ox callback) {
        this.type = type;
        this.params = params;
        this.callback = callback;
    }

    public void dq() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            dq_2 result = null;
            try (InputStream in = new URL(params.getString("url")).openStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                JSONObject template = new JSONObject(text.toString("UTF-8"));
                if (type.equals(template.optString("type"))) {
                    result = new dq_2(template);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final dq_2 loaded = result;
            main.post(() -> callback.dq(loaded));
        }).start();
    }

    public static final class dq {
        private final String type;
        private JSONObject params = new JSONObject();
        private ox callback;

        public dq(String type) {
            this.type = type;
        }

        public dq d(JSONObject params) {
            this.params = params;
            return this;
        }

        public dq dq(ox callback) {
            this.callback = callback;
            return this;
        }

        public d dq() {
            return new d(type, params, callback);
        }
    }
}
