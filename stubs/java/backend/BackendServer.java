// Backend stand-in (local replacement for the app's HTTP backend; not the product's server).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: a loopback HTTP server answering the paths that the app reaches through
 * InterfaceUrl.getInterfaceUrl("/path"), over in-memory state seeded from /backend/seed.json.
 * A path is added with route("/path", r -> ...) in one of the *Api.register methods.
 */
public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = Store.fromSeed();
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private BackendServer(int port) throws IOException {
        UserApi.register(this);
        SupplyApi.register(this);
        CardApi.register(this);
        PriceApi.register(this);
        HomeApi.register(this);
        MessageApi.register(this);
        MineApi.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with fresh state from seed.json. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers a path; a path ending in "/*" matches everything below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        String best = null;
        for (String p : routes.keySet()) {
            if (p.endsWith("/*") && path.startsWith(p.substring(0, p.length() - 1))
                    && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        Response out;
        String note;
        try {
            Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), ex.getRequestBody().readAllBytes());
            note = r.method + " " + r.path + " " + r.logParams() + (r.token == null ? "" : " [token]");
            Handler h = find(r.path);
            Object result;
            if (h == null) {
                result = Response.json(404, Store.fail("404", "未知路径 " + r.path));
            } else {
                try {
                    synchronized (store) {
                        result = h.handle(r);
                    }
                } catch (Store.Fail f) {
                    result = Store.fail(f.code, f.getMessage());
                }
            }
            out = result instanceof Response ? (Response) result : Response.json(200, result);
            if (result instanceof com.alibaba.fastjson.JSONObject) {
                note += " -> " + ((com.alibaba.fastjson.JSONObject) result).get("code");
            } else {
                note += " -> HTTP " + out.status;
            }
        } catch (Exception e) {
            e.printStackTrace();
            note = ex.getRequestMethod() + " " + ex.getRequestURI() + " -> error " + e;
            out = Response.json(500, Store.fail("500", String.valueOf(e)));
        }
        System.err.println("[backend] " + note);
        ex.getResponseHeaders().set("Content-Type", out.contentType);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = start(port);
        System.out.println(s.baseUrl());
    }
}
