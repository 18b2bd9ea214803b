package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stands in for the marketplace's REST back end (the ServiceManager paths and the Retrofit
 * services): a small in-memory server on 127.0.0.1 at a free port, seeded from seed.json. The app
 * reaches it through its developer URL setting: the "dev_url" entry of the default shared
 * preferences (CoreManager.getDeveloperUrl, read when ServiceManager and ValdadexModule first build
 * their clients) set to {@link #baseUrl()}. Each endpoint family lives in its own class
 * (AccountApi, CatalogApi, ListingApi, BuyApi, SellApi, MessagingApi); all share the {@link Store}.
 *
 * Every JSON answer is the app's envelope { code, message, data, totalCount }. Tokens are opaque
 * strings the app sends back raw in the Authorization header.
 */
public class StubServer {

    /** While set, the server is down for maintenance: the config's version check says so, with this message. */
    public static volatile String maintenance;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A failure answered as an envelope with the given HTTP status, code and message. */
    static class Err extends RuntimeException {
        final int status;
        final String code;
        final JsonElement data;
        /** Fields the envelope carries beside code, message and data (a verification demand's purpose and token). */
        JsonObject extra;

        Err(int status, String code, String message) {
            this(status, code, message, null);
        }

        Err(int status, String code, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    /** A full answer: status, envelope fields, or raw bytes (images). */
    static class Reply {
        int status = 200;
        String code = "Success";
        String message = "";
        JsonElement data = JsonNull.INSTANCE;
        Integer totalCount;
        JsonObject extra;
        byte[] raw;
        String contentType = "application/json; charset=utf-8";

        static Reply of(JsonElement data) {
            Reply r = new Reply();
            r.data = data == null ? JsonNull.INSTANCE : data;
            return r;
        }

        /** A page of a list: data, totalCount and the offset/limit/total fields pagers read. */
        static Reply page(List<? extends JsonElement> all, int skip, int take) {
            JsonArray arr = new JsonArray();
            int from = Math.max(0, Math.min(skip, all.size()));
            int to = take <= 0 ? all.size() : Math.min(all.size(), from + take);
            for (JsonElement e : all.subList(from, to)) arr.add(e);
            Reply r = of(arr);
            r.totalCount = all.size();
            r.extra = new JsonObject();
            r.extra.addProperty("offset", from);
            r.extra.addProperty("limit", Math.max(all.size(), 1));
            r.extra.addProperty("total", all.size());
            return r;
        }

        Reply withCode(String code, String message) {
            this.code = code;
            this.message = message == null ? "" : message;
            return this;
        }
    }

    /** One parsed request. Query values keep every occurrence; body is JSON or form fields. */
    static class Req {
        String method;
        String path;
        Map<String, String> vars = new LinkedHashMap<>();
        Map<String, List<String>> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String token;
        Store.Session session;

        String var(String name) {
            return vars.get(name);
        }

        int intVar(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw new Err(404, "NotFound", "Not found");
            }
        }

        /** A parameter from the query string, else from the body. */
        String param(String name) {
            List<String> q = query.get(name);
            if (q != null && !q.isEmpty()) return q.get(0);
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int intParam(String name, int fallback) {
            String v = param(name);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        boolean boolParam(String name, boolean fallback) {
            String v = param(name);
            return v == null || v.isEmpty() ? fallback : Boolean.parseBoolean(v) || "1".equals(v);
        }

        /** Every value of a list parameter: repeated query keys, "[1, 2]" text or a JSON array. */
        List<String> listParam(String name) {
            List<String> out = new ArrayList<>();
            List<String> q = query.get(name);
            if (q != null) {
                for (String v : q) out.addAll(splitList(v));
                return out;
            }
            JsonElement e = body.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else if (e != null && e.isJsonPrimitive()) {
                out.addAll(splitList(e.getAsString()));
            }
            return out;
        }

        private static List<String> splitList(String v) {
            String s = v.trim();
            if (s.startsWith("[") && s.endsWith("]")) s = s.substring(1, s.length() - 1);
            List<String> out = new ArrayList<>();
            for (String part : s.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
            return out;
        }

        /** The signed-in user's id; answers 401 without a session and 403 for a client token. */
        int userId() {
            if (session == null) throw new Err(401, "MissingAuthToken", "Log in to continue");
            if (session.userId == 0) throw new Err(403, "NotLoggedIn", "Log in to continue");
            return session.userId;
        }

        /** The signed-in user's id, or 0 for anonymous and client-token calls. */
        int viewerId() {
            return session == null ? 0 : session.userId;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder rx = new StringBuilder("^");
            for (String seg : normalize(template).split("/")) {
                if (seg.isEmpty()) continue;
                rx.append("/");
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    names.add(seg.substring(1, seg.length() - 1));
                    rx.append("([^/]+)");
                } else {
                    rx.append(Pattern.quote(seg));
                }
            }
            rx.append("/?$");
            this.pattern = Pattern.compile(rx.toString());
        }
    }

    final Store store;
    /** Identity verification: who is verified for what, asked by the handlers that demand it. */
    final VerificationApi verification;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private int port;

    public StubServer() {
        this(Store.fromSeed());
    }

    StubServer(Store store) {
        this.store = store;
        new CauseApi(this, store);
        new OrderApi(this, store);
        new AccountApi(this, store);
        new CatalogApi(this, store);
        new ListingApi(this, store);
        new BuyApi(this, store);
        new SellApi(this, store);
        new MessagingApi(this, store);
        verification = new VerificationApi(this);
    }

    /** Registers a route; a path segment in braces is a variable, several methods may share it. */
    void on(String methods, String template, Handler handler) {
        for (String m : methods.split("\\|")) routes.add(new Route(m, template, handler));
    }

    /** Binds 127.0.0.1 on a free port and starts serving, with the chat's callable functions; returns the port. */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        port = http.getAddress().getPort();
        store.baseUrl = baseUrl();
        ChatFunctions.install(this);
        return port;
    }

    /**
     * A server on the seed's data afresh, its times counted from now, that takes over this started server's
     * address; requests under way finish on this one.
     */
    public StubServer reseeded() {
        StubServer fresh = new StubServer();
        fresh.http = http;
        fresh.port = port;
        fresh.store.baseUrl = baseUrl();
        http.removeContext("/");
        http.createContext("/", fresh::serve);
        ChatFunctions.install(fresh);
        return fresh;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int port() {
        return port;
    }

    /** The base URL for the developer URL setting, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StubServer().start());
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Err e) {
            reply = Reply.of(e.data).withCode(e.code, e.getMessage());
            reply.status = e.status;
            reply.extra = e.extra;
        } catch (RuntimeException e) {
            reply = Reply.of(null).withCode("ServerError", String.valueOf(e));
            reply.status = 500;
        }
        byte[] bytes;
        if (reply.raw != null) {
            bytes = reply.raw;
        } else {
            JsonObject env = new JsonObject();
            env.addProperty("code", reply.code);
            env.addProperty("message", reply.message);
            env.add("data", reply.data);
            env.addProperty("totalCount", reply.totalCount != null ? reply.totalCount
                    : reply.data.isJsonArray() ? reply.data.getAsJsonArray().size() : 0);
            if (reply.extra != null) for (String k : reply.extra.keySet()) env.add(k, reply.extra.get(k));
            bytes = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = normalize(ex.getRequestURI().getRawPath());
        parseQuery(ex.getRequestURI().getRawQuery(), r.query);
        r.raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("x-www-form-urlencoded")) {
            Map<String, List<String>> form = new LinkedHashMap<>();
            parseQuery(new String(r.raw, StandardCharsets.UTF_8), form);
            for (Map.Entry<String, List<String>> f : form.entrySet()) r.body.addProperty(f.getKey(), f.getValue().get(0));
        } else if (type.contains("json") && r.raw.length > 0) {
            JsonElement b = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            if (b.isJsonObject()) r.body = b.getAsJsonObject();
            else if (b.isJsonArray()) r.body.add("items", b);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
        r.token = auth == null || auth.isEmpty() ? null : auth;
        r.session = r.token == null ? null : store.sessions.get(r.token);
        // A token the server never issued (or revoked) counts as no session, so calls that need a
        // user answer 401 and the app re-authorizes.
        Route best = null;
        Matcher bestMatch = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            // The most literal template wins, so "sell/drafts/from-template" beats "sell/drafts/{id}".
            if (route.method.equals(r.method) && (best == null || route.names.size() < best.names.size())) {
                best = route;
                bestMatch = m;
            }
        }
        if (best != null) {
            for (int i = 0; i < best.names.size(); i++) {
                r.vars.put(best.names.get(i), URLDecoder.decode(bestMatch.group(i + 1), "UTF-8"));
            }
            synchronized (store) {
                store.settle();
                Object out = best.handler.handle(r);
                return out instanceof Reply ? (Reply) out : Reply.of((JsonElement) out);
            }
        }
        if (pathKnown) throw new Err(405, "MethodNotAllowed", "Method not allowed");
        throw new Err(404, "NotFound", "No such endpoint: " + r.method + " " + r.path);
    }

    static String normalize(String path) {
        String p = path == null ? "/" : path.replaceAll("/+", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // JSON helpers shared by the endpoint families

    /** A JsonObject from key/value pairs; values go through Gson (null stays JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray arr(JsonElement... items) {
        return arr(Arrays.asList(items));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
        } catch (RuntimeException ignored) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e != null && !e.isJsonNull() && (e.getAsBoolean() || "1".equals(e.getAsString()));
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /** A solid-colour PNG of the given size, for the image URLs the seed and uploads point at. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, (byte) (width >> 8), (byte) width, 0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
