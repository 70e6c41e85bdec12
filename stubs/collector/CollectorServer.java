/*
 * Stand-in for the report collectors that are not to be had (payment stat, security log, crash):
 * a JDK HTTP server on this machine that keeps every POST (path and body) and answers 200, or
 * 503 (counted in `refused`) once it has taken `capacity` posts. Point the app at it with -Dcollector.url=<url()>.
 * The location SDK's stat and log uploads (/loc/<kind>) are also opened and kept in `records`, and
 * answered {"code":1}.
 * Run alone: java collector.CollectorServer [port] (default 8790); it prints what it receives.
 */
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CollectorServer {
    public final List<String[]> received = new ArrayList<>();
    public volatile int capacity = Integer.MAX_VALUE;
    public int refused;
    /** The location SDK's records, opened: one per event, one per log upload. */
    public final List<String> records = new ArrayList<>();
    private final HttpServer server;

    public CollectorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String body = new String(bytes, StandardCharsets.UTF_8);
        byte[] answer = null;
        if (exchange.getRequestURI().getPath().startsWith("/loc/")) {
            try {
                List<String> opened = openLocRecords(bytes);
                synchronized (received) {
                    records.addAll(opened);
                }
                body = String.join("\n", opened);
                answer = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                body = "unreadable: " + e;
            }
        }
        int code = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            synchronized (received) {
                code = received.size() < capacity ? 200 : 503;
                if (code == 200) {
                    received.add(new String[]{exchange.getRequestURI().getPath(), body});
                    received.notifyAll();
                } else {
                    refused++;
                }
            }
            System.out.println("collector " + code + " " + exchange.getRequestURI().getPath() + " " + (body.length() > 500 ? body.substring(0, 500) + "..." : body));
        }
        exchange.sendResponseHeaders(code, code == 200 && answer != null ? answer.length : -1);
        if (code == 200 && answer != null) {
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    /**
     * A gzipped upload: an event body is JSON whose "els" are sealed records in Base64, a log body
     * a 53-character header and one sealed block (the device line and the log records).
     */
    static List<String> openLocRecords(byte[] body) throws Exception {
        String text = new String(new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes(), StandardCharsets.ISO_8859_1);
        List<String> opened = new ArrayList<>();
        if (text.startsWith("{")) {
            Matcher element = Pattern.compile("\"([^\"]*)\"").matcher(text.substring(text.indexOf("\"els\":[")));
            element.find();
            while (element.find()) {
                opened.add(unseal(Base64.getDecoder().decode(element.group(1))));
            }
        } else {
            opened.add(unseal(Arrays.copyOfRange(text.getBytes(StandardCharsets.ISO_8859_1), 53, text.length())));
        }
        return opened;
    }

    /** AES/CBC: the key and IV (16 bytes each), then the sealed bytes. */
    static String unseal(byte[] sealed) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sealed, 0, 16, "AES"), new IvParameterSpec(sealed, 16, 16));
        return new String(cipher.doFinal(sealed, 32, sealed.length - 32), StandardCharsets.UTF_8);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The bodies kept for one path, waiting up to 5 s until there are at least `count`.
     */
    public List<String> bodies(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        synchronized (received) {
            while (true) {
                List<String> bodies = new ArrayList<>();
                for (String[] post : received) {
                    if (post[0].equals(path)) {
                        bodies.add(post[1]);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (bodies.size() >= count || left <= 0) {
                    return bodies;
                }
                received.wait(left);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CollectorServer server = new CollectorServer(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
        System.out.println("collector listening on " + server.url());
    }
}
