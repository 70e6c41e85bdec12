package com.bytedance.dq.net;

import app.task.TaskQueue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts report bodies to the collector. The collector is a setting, the system property
 * "collector.url" (default http://127.0.0.1:8790): a URL's own host is replaced by it and its
 * path kept, e.g. https://host/apm/collect/crash goes to {collector.url}/apm/collect/crash.
 */
public final class Reporter {
    public static String collectorUrl() {
        return System.getProperty("collector.url", "http://127.0.0.1:8790");
    }

    /**
     * Code 0 for a 2xx answer, else the HTTP code, or 207 when the collector can't be reached.
     * With keep set, a failed body waits in the TaskQueue for the next run.
     */
    public static StatusCode send(final String url, final String body, final boolean keep) {
        StatusCode status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(collectorUrl() + url.replaceFirst("^\\w+://[^/]*", "")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            status = code / 100 == 2 ? new StatusCode() : new StatusCode(code);
        } catch (Throwable e) {
            status = new StatusCode(e);
        }
        if (keep && status.code != 0) {
            TaskQueue.add(new Runnable() {
                @Override
                public void run() {
                    send(url, body, true);
                }
            });
        }
        return status;
    }
}
