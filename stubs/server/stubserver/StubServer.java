// Stands in for the app's REST server (the one apis/AdminAPI talks to), written from the app's
// calls: an HTTP server on 127.0.0.1 that answers the app's paths from tables seeded from
// stub-seed.json and changed by the app's requests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The server. Tests start it on a free port with {@code start(0)} and point the app at
 * {@link #baseUrl()}; {@link #main} runs it alone.
 */
public final class StubServer {

    /** The path part of the app's base URL; every call path is relative to it. */
    static final String ROOT = "/academy.example/app/Master/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store = new Store();
    private final Rules rules;
    private final Routes routes;

    private StubServer(HttpServer http) {
        this.http = http;
        store.seed("/stub-seed.json");
        Ops ops = new Ops(store);
        rules = new Rules(ops);
        routes = new Routes(ops, rules);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the port, or at a free port when port is 0. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live rows of a table, for tests to inspect. */
    public List<Map<String, String>> table(String name) {
        synchronized (store) {
            return store.table(name);
        }
    }

    /** The last code sent to a mobile number, or null. */
    public String lastOtp(String mobile) {
        synchronized (store) {
            return rules.lastOtp(mobile);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("Stub server at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(ROOT)) {
                send(ex, 404, "text/plain", "Not found");
                return;
            }
            String rel = path.substring(ROOT.length()).trim();
            Req req = Req.read(ex, rel);
            synchronized (store) {
                if (rel.startsWith(Rules.PAGES) || rel.startsWith("reports/")) {
                    String html = rules.page(req);
                    send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? "Not found" : html);
                    return;
                }
                Ops.Op op = routes.get(rel);
                if (op == null) {
                    log(ex.getRequestMethod() + " " + rel + " -> 404");
                    send(ex, 404, "application/json; charset=utf-8", GSON.toJson(Ops.fail("Unknown path: " + rel)));
                    return;
                }
                Object answer = op.run(req);
                String json = GSON.toJson(answer);
                log(ex.getRequestMethod() + " " + rel + " " + req.params.keySet() + " -> "
                        + (answer instanceof Map ? ((Map<?, ?>) answer).get("status") : ""));
                send(ex, 200, "application/json; charset=utf-8", json);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(Ops.fail("Server error: " + e)));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }
}
