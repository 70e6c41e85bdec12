/*
 * Stand-in for the network-location server (not to be had): a JDK HTTP server on this machine that
 * reads the body the location client posts (PayloadBuilder's frame: after the "PANDORA$" header and
 * the device section, the cells as a FlatBuffers table in the primary section and the access
 * points as another in the secondary one, read with the served flatbuffers-java), looks them up in
 * the table known.csv beside this file, and answers the position of those it knows, in JSON:
 * the access points' centre if it knows any, else the cells' centre, each weighted by its signal.
 * Point the app at it with -Dnetloc.url=<url()>. Run alone: java netloc.NetLocServer [port] (default 8791).
 */
package netloc;

import com.google.flatbuffers.Table;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NetLocServer {
    /** Key (as in known.csv) to {latitude, longitude}. */
    private final Map<String, double[]> known = new HashMap<>();
    private final HttpServer server;

    public NetLocServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/netloc/known.csv"))) {
            String[] parts = line.split(",");
            if (!line.startsWith("#") && parts.length == 3) {
                known.put(parts[0], new double[]{Double.parseDouble(parts[1]), Double.parseDouble(parts[2])});
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/location", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String answer;
        int code = 200;
        try {
            answer = locate(body);
        } catch (RuntimeException e) {
            code = 400;
            answer = "{\"errorCode\":1,\"errorInfo\":\"unreadable request: " + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request's cells and access points, each as {key, signal in dBm}, then the answer. */
    String locate(byte[] body) {
        ByteBuffer in = ByteBuffer.wrap(body);
        if (!"PANDORA$".equals(new String(body, 0, 8, StandardCharsets.US_ASCII))) {
            throw new IllegalArgumentException("no PANDORA$ header");
        }
        in.position(10);
        if (in.get() == 3) {
            for (int field = 0; field < 3; field++) section(in, false);
        }
        byte[] cellBytes = section(in, true);
        byte[] wifiBytes = section(in, true);
        List<Object[]> cells = new ArrayList<>();
        if (cellBytes != null) {
            Node root = Node.root(cellBytes);
            for (int i = 0; i < root.count(2); i++) {
                Node wrapper = root.element(2, i);
                Node cell = wrapper.table(4);
                int type = (int) wrapper.number(3, 1);
                // CDMA: system, network and base station id; the others: MCC, MNC, LAC or TAC, CID or CI
                String key = type == 2 ? "cdma:" + cell.number(0, 4) + ":" + cell.number(1, 4) + ":" + cell.number(2, 4)
                        : "cell:" + cell.number(0, 4) + ":" + cell.number(1, 4) + ":" + cell.number(2, 4) + ":" + cell.number(3, 4);
                cells.add(new Object[]{key, cell.number(type == 1 ? 4 : 5, 4)});
            }
        }
        List<Object[]> wifis = new ArrayList<>();
        if (wifiBytes != null) {
            Node root = Node.root(wifiBytes);
            for (int i = 0; i < root.count(0); i++) {
                Node wifi = root.element(0, i);
                String mac = String.format(Locale.US, "%012x", wifi.number(1, 8)).replaceAll("(..)(?!$)", "$1:");
                wifis.add(new Object[]{"wifi:" + mac, wifi.number(2, 2)});
            }
        }
        String answer = centre(wifis, 30, 5);
        if (answer == null) answer = centre(cells, 300, 6);
        return answer != null ? answer : "{\"errorCode\":10,\"errorInfo\":\"no known cell or access point#1001\"}";
    }

    /**
     * The signal-weighted centre of the known ones (weight 10^(dBm/20); an unknown signal counts
     * as -110 dBm), its accuracy the weighted mean distance to them, at least minAccuracy metres.
     */
    private String centre(List<Object[]> seen, double minAccuracy, int locationType) {
        List<double[]> points = new ArrayList<>();
        for (Object[] one : seen) {
            double[] position = known.get(one[0]);
            long dbm = (Long) one[1];
            if (position != null) {
                points.add(new double[]{position[0], position[1], Math.pow(10, (dbm < 0 ? dbm : -110) / 20.0)});
            }
        }
        if (points.isEmpty()) return null;
        double lat = 0, lon = 0, sum = 0, spread = 0;
        for (double[] p : points) {
            lat += p[0] * p[2];
            lon += p[1] * p[2];
            sum += p[2];
        }
        lat /= sum;
        lon /= sum;
        for (double[] p : points) {
            double dx = (p[1] - lon) * Math.cos(Math.toRadians(lat)) * 111320, dy = (p[0] - lat) * 110540;
            spread += Math.sqrt(dx * dx + dy * dy) * p[2] / sum;
        }
        return String.format(Locale.US, "{\"errorCode\":0,\"provider\":\"lbs\",\"lat\":%.6f,\"lon\":%.6f,\"accuracy\":%.1f,"
                        + "\"loctype\":%d,\"coordType\":\"GCJ02\",\"coord\":1,\"time\":%d}",
                lat, lon, Math.max(minAccuracy, spread), locationType, System.currentTimeMillis());
    }

    /** A length-prefixed section: with a flag byte first (1: present) or, without, just the prefix. */
    private static byte[] section(ByteBuffer in, boolean flagged) {
        if (flagged && in.get() != 1) return null;
        byte[] bytes = new byte[in.getShort() & 0xFFFF];
        in.get(bytes);
        return bytes;
    }

    /** A table of a FlatBuffers binary; fields by their number. */
    static final class Node extends Table {
        static Node root(byte[] bytes) {
            ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            return new Node(bb, bb.getInt(0));
        }

        Node(ByteBuffer bb, int position) {
            __reset(position, bb);
        }

        private int slot(int field) {
            return __offset(4 + 2 * field);
        }

        /** A number field of size bytes, 0 when absent. */
        long number(int field, int size) {
            int at = slot(field);
            if (at == 0) return 0;
            at += bb_pos;
            return size == 1 ? bb.get(at) : size == 2 ? bb.getShort(at) : size == 4 ? bb.getInt(at) : bb.getLong(at);
        }

        Node table(int field) {
            return new Node(bb, __indirect(bb_pos + slot(field)));
        }

        int count(int field) {
            return slot(field) == 0 ? 0 : __vector_len(slot(field));
        }

        Node element(int field, int index) {
            return new Node(bb, __indirect(__vector(slot(field)) + 4 * index));
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        NetLocServer server = new NetLocServer(args.length > 0 ? Integer.parseInt(args[0]) : 8791);
        System.out.println("network-location server listening on " + server.url());
    }
}
