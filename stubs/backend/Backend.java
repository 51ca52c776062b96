// Replaces the app's REST backend (a server that can't be had): an in-memory loopback stand-in seeded from backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final List<String[]> patterns = new ArrayList<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    final Store store;

    Backend(Store store) {
        this.store = store;
        Auth.routes(this);
        Home.routes(this);
        Spaces.routes(this);
        Features.routes(this);
        Legacy.routes(this);
        Maps.routes(this);
        Files.routes(this);
    }

    public static Backend start(int port) {
        try {
            // All data is held in the in-memory Store built from the seed; it is never fetched
            // from the app's real server.
            Backend b = new Backend(Store.load());
            // The server listens on the loopback address only, so only clients on the same machine
            // can reach it. A port of 0 lets the system pick a free port, which port() reads back.
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.pool = Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "backend-http");
                t.setDaemon(true);
                return t;
            });
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(b.url());
    }

    /** Registers "METHOD path"; "*" stands for one path segment, "**" for the rest. Trailing "/" is ignored. */
    void on(String method, String path, Handler h) {
        String key = method + " " + norm(path);
        routes.put(key, h);
        if (key.contains("*")) patterns.add(new String[]{method, norm(path), key});
    }

    Handler handler(String method, String path) {
        return routes.get(method + " " + norm(path));
    }

    static String norm(String p) {
        if (!p.startsWith("/")) p = "/" + p;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.replaceAll("/+", "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        Req r = null;
        try {
            r = new Req(ex, store);
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null) {
                for (String[] p : patterns) {
                    if (p[0].equals(r.method) && r.match(p[1])) {
                        h = routes.get(p[2]);
                        break;
                    }
                }
            }
            if (h == null) {
                status = 404;
                out = fail("Not found: " + r.method + " " + r.path);
            } else {
                // Each handler runs while holding the Store's lock, so requests are handled one at
                // a time even though the pool runs them on many threads.
                synchronized (store) {
                    out = h.handle(r);
                }
            }
        } catch (Unauthorized e) {
            status = 401;
            JsonObject o = fail("Unauthorized");
            o.addProperty("code", 401);
            out = o;
        } catch (HttpError e) {
            status = e.status;
            out = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail(String.valueOf(e));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(status, "application/json; charset=utf-8", GSON.toJson(out == null ? JsonNull.INSTANCE : out)
                        .replace("{base}", r == null ? "{base}" : r.base()).getBytes(StandardCharsets.UTF_8));
        if (raw.location != null) ex.getResponseHeaders().add("Location", raw.location);
        ex.getResponseHeaders().add("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    // ---- envelopes ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "succeeded");
        o.addProperty("code", 200);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** The spaces2 code compares result with the string "200". */
    static JsonObject ok200(Object data) {
        JsonObject o = ok(data);
        o.addProperty("result", "200");
        return o;
    }

    static JsonObject fail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "failed");
        o.addProperty("code", 400);
        o.addProperty("error", error);
        o.addProperty("message", error);
        return o;
    }

    static JsonObject page(JsonArray all, int index, int pageSize) {
        JsonArray part = new JsonArray();
        int from = Math.max(0, index * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) part.add(all.get(i));
        JsonObject o = ok(part);
        o.addProperty("total", all.size());
        o.addProperty("index", index);
        o.addProperty("pageIndex", index);
        o.addProperty("page", index);
        o.addProperty("pageSize", pageSize);
        o.addProperty("next", from + pageSize < all.size() ? String.valueOf(index + 1) : "");
        return o;
    }

    static class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        String location;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Raw html(String s) {
            return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Raw redirect(String to) {
            Raw r = new Raw(302, "text/plain", new byte[0]);
            r.location = to;
            return r;
        }
    }

    static class Unauthorized extends RuntimeException {
    }

    static class HttpError extends RuntimeException {
        final int status;
        final JsonObject body;

        HttpError(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request: path, query, headers, JSON (or form) body, and the signed-in user from the cx-token header. */
    static class Req {
        final String method, path, host;
        final Map<String, String> q = new LinkedHashMap<>();
        final List<String> seg = new ArrayList<>();
        final HttpExchange ex;
        final Store store;
        JsonObject body = new JsonObject();
        JsonElement json = JsonNull.INSTANCE;
        String text = "";

        Req(HttpExchange ex, Store store) throws IOException {
            this.ex = ex;
            this.store = store;
            method = ex.getRequestMethod().toUpperCase();
            path = norm(ex.getRequestURI().getRawPath());
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "127.0.0.1" : h;
            parseForm(ex.getRequestURI().getRawQuery(), q);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(bo);
            text = bo.toString(StandardCharsets.UTF_8);
            String t = text.trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    json = JsonParser.parseString(t);
                    if (json.isJsonObject()) body = json.getAsJsonObject();
                } catch (Exception ignored) {
                }
            } else if (!t.isEmpty()) {
                Map<String, String> f = new LinkedHashMap<>();
                parseForm(t, f);
                f.forEach(body::addProperty);
            }
        }

        static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        boolean match(String pattern) {
            String[] p = pattern.split("/"), a = path.split("/");
            seg.clear();
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("**")) {
                    StringBuilder rest = new StringBuilder();
                    for (int j = i; j < a.length; j++) rest.append(j > i ? "/" : "").append(a[j]);
                    seg.add(rest.toString());
                    return true;
                }
                if (i >= a.length) return false;
                if (p[i].equals("*")) seg.add(URLDecoder.decode(a[i], StandardCharsets.UTF_8));
                else if (!p[i].equals(a[i])) return false;
            }
            return p.length == a.length;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** Query parameter, else body field. */
        String p(String name) {
            String v = q.get(name);
            if (v != null) return v;
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String name, long def) {
            try {
                return Long.parseLong(p(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray arr(String name) {
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            String s = p(name);
            if (s != null && !s.isEmpty()) for (String x : s.split(",")) a.add(x.trim());
            return a;
        }

        /** The current meeting: meetingId parameter, else the cx-meeting header, else the user's home campus. */
        String meetingId() {
            String m = p("meetingId");
            if (m == null || m.isEmpty()) m = header("cx-meeting");
            if (m == null || m.isEmpty()) m = header("cx-meeting-id");
            if ((m == null || m.isEmpty()) && userOrNull() != null) m = Store.s(userOrNull(), "homeCampus");
            return m;
        }

        String token() {
            String t = header("cx-token");
            if (t == null || t.isEmpty()) t = header("cxtoken");
            if (t == null || t.isEmpty()) t = p("token");
            return t;
        }

        JsonObject userOrNull() {
            return store.userByToken(token());
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new Unauthorized();
            return u;
        }

        String uid() {
            return Store.s(user(), "userId");
        }

        /** Absolute base URL of this server as the caller reached it, ending in "/". */
        String base() {
            return "http://" + host + "/";
        }
    }
}
