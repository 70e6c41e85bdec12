package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the report collectors that are not to be had (payment stat, security log, crash):
 * a JDK HTTP server on this machine that keeps every POST (path and body) and answers 200, or
 * 503 (counted in `refused`) once it has taken `capacity` posts. Point the app at it with -Dcollector.url=<url()>.
 * Run alone: java collector.CollectorServer [port] (default 8790); it prints what it receives.
 */
public final class CollectorServer {
    public final List<String[]> received = new ArrayList<>();
    public volatile int capacity = Integer.MAX_VALUE;
    public int refused;
    private final HttpServer server;

    public CollectorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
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
            System.out.println("collector " + code + " " + exchange.getRequestURI().getPath() + " " + body);
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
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
