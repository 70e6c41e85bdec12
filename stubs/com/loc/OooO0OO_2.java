/*
 * Stand-in for the location SDK's HTTP client (com.loc.OooO0OO_2, an obfuscated class, not served):
 * POSTs a request's body to the request's URL, its parameters in the query (through the system
 * proxy that app.data.ProxyUtil gives on a mobile network), and gives the answer's body; an
 * answer other than 2xx, or no answer, throws. The server's rules (app.data.BlockController) are
 * kept: a blocked path throws, a redirected host is used, an answer cached by its "nb" header
 * (header names in any case) is given again.
 */
package com.loc;

import app.data.BlockController;
import app.data.Logger2;
import app.data.ProxyUtil;
import app.data.RawResponse;
import app.data.RequestBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class OooO0OO_2 {
    /** An answer: its body. */
    public static final class Answer {
        public byte[] body;
    }

    public static Answer post(RequestBase request) throws IOException {
        String product = Logger2.getSdkInfo().getProduct();
        String target = request.getUrl();
        BlockController.BlockRules rules = BlockController.rulesByApp.get(product);
        if (rules != null) {
            if (BlockController.isBlocked(target, rules, product)) throw new IOException("blocked by the server's rules: " + target);
            target = BlockController.redirectHost(target, rules, product);
        }
        Answer result = new Answer();
        RawResponse cached = BlockController.getCachedRule(target, product);
        if (cached != null) {
            result.body = cached.body;
            return result;
        }
        StringBuilder url = new StringBuilder(target);
        Map<String, String> params = request.getParams();
        if (params != null) {
            char separator = url.indexOf("?") < 0 ? '?' : '&';
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = '&';
            }
        }
        Proxy proxy = ProxyUtil.getSystemProxy(OooOOO_2.context);
        URL address = new URL(url.toString());
        HttpURLConnection connection = (HttpURLConnection) (proxy == null ? address.openConnection() : address.openConnection(proxy));
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", request.getContentType());
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getEntityBytes();
            try (OutputStream out = connection.getOutputStream()) {
                if (body != null) out.write(body);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " from " + target);
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
            }
            RawResponse raw = new RawResponse();
            raw.success = true;
            raw.body = result.body = answer.toByteArray();
            // header names are case-insensitive (a JDK server writes "nb" as "Nb"); the status line's key is null
            raw.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) raw.headers.put(header.getKey(), header.getValue());
            }
            BlockController.cacheFromHeaders(new URL(target), raw);
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
