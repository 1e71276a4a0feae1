// Stand-in for the app's backend (the real backend can't be had): an HTTP server on 127.0.0.1 that keeps its
// state in memory and answers the addresses the app calls, in the app's {code, msg, data} envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    static final int PUBLIC = 0, MEMBER = 1;

    interface Handler {
        Object handle(Req r);
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply other than plain success data: another msg, extra top-level keys, or an HTML page. */
    static final class Out {
        int code = 200;
        String msg = "success";
        JsonElement data = JsonNull.INSTANCE;
        JsonObject extra;
        String html;
    }

    final State state;
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Object[]> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Backend(int port) throws IOException {
        state = new State(System.getProperty("backend.data", "stubs/server/catalogue.json"));
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        StoreRoutes.register(this);
        TrendRoutes.register(this);
        WalletRoutes.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.baseUrl());
        Thread.currentThread().join();
    }

    void route(String path, int access, Handler h) {
        routes.put(path, new Object[]{access, h});
    }

    static Out msg(String msg) {
        return msg(msg, null);
    }

    static Out msg(String msg, JsonElement data) {
        Out o = new Out();
        o.msg = msg;
        o.data = data == null ? JsonNull.INSTANCE : data;
        return o;
    }

    static Out html(String page) {
        Out o = new Out();
        o.html = page;
        return o;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r;
            try {
                r = Req.read(ex, state);
            } catch (com.google.gson.JsonParseException | IllegalStateException e) {
                reply(ex, 400, "请求格式错误", null);
                return;
            }
            Object[] route = routes.get(r.path);
            if (route == null) {
                State.Upload file;
                synchronized (state) {
                    file = state.uploads.get(r.path);
                }
                if (file != null) send(ex, 200, file.type, file.bytes);
                else if (r.path.startsWith("api/")) reply(ex, 404, "接口不存在", null);
                else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = "application/json; charset=utf-8";
            byte[] body;
            synchronized (state) {
                Out o;
                try {
                    authenticate(r, (Integer) route[0]);
                    Object res = ((Handler) route[1]).handle(r);
                    o = res instanceof Out ? (Out) res : msg("success", (JsonElement) res);
                } catch (Fail f) {
                    o = msg(f.getMessage());
                    o.code = f.code;
                }
                if (o.html != null) {
                    type = "text/html; charset=utf-8";
                    body = o.html.getBytes(StandardCharsets.UTF_8);
                } else {
                    JsonObject env = envelope(o.code, o.msg, o.data);
                    if (o.extra != null) for (Map.Entry<String, JsonElement> e : o.extra.entrySet()) env.add(e.getKey(), e.getValue());
                    body = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
                }
            }
            send(ex, 200, type, body);
        } catch (RuntimeException e) {
            reply(ex, 500, "服务器错误：" + e, null);
        } finally {
            ex.close();
        }
    }

    /**
     * Finds the user from header token, header accessToken, Authorization: Bearer or a token param. Member routes
     * need one: none or unknown gives 99, expired 102, replaced by a refresh 103. An unknown guest token on a public
     * route gives 101.
     */
    private void authenticate(Req r, int access) {
        String bearer = r.header("Authorization").replaceFirst("(?i)^Bearer\\s+", "");
        String[] candidates = {r.header("token"), r.header("accessToken"), bearer, r.p("token")};
        int problem = 0;
        boolean unknownGuest = false;
        for (String c : candidates) {
            if (c.isEmpty()) continue;
            State.Token t = state.tokens.get(c);
            if (t == null) {
                if (c.equals(r.header("accessToken")) && !state.guestTokens.containsKey(c)) unknownGuest = true;
            } else if (t.revoked) {
                problem = Math.max(problem, 103);
            } else if (t.expires < State.now()) {
                problem = Math.max(problem, 102);
            } else if (state.user(t.uid) != null) {
                r.user = state.user(t.uid);
                return;
            }
        }
        if (access == MEMBER) {
            if (problem == 102) throw new Fail(102, "登录已过期");
            if (problem == 103) throw new Fail(103, "登录状态已失效");
            throw new Fail(99, "请先登录");
        }
        boolean issuesTokens = r.path.equals("api/auth/token") || r.path.equals("api/auth/refresh");
        if (unknownGuest && problem == 0 && !issuesTokens) throw new Fail(101, "访问令牌无效");
    }

    private JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data == null ? JsonNull.INSTANCE : data);
        return env;
    }

    private void reply(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope(code, msg, data)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
