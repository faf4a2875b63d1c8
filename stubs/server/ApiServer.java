// Part of the stand-in for the app's remote API server: start/stop, request dispatch, envelope.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's {@code offerapi/...} endpoints, the object store under {@code files/},
 * the web pages and two dev routes, all on 127.0.0.1. All state lives in this instance.
 */
public final class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Entry> routes = new HashMap<>();
    final State state = new State();
    final Seed seed;
    final FilesRoutes files = new FilesRoutes();

    private static final class Entry {
        final char shape;
        final boolean auth;
        final Call.Route route;

        Entry(char shape, boolean auth, Call.Route route) {
            this.shape = shape;
            this.auth = auth;
            this.route = route;
        }
    }

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed = new Seed(base);
        files.preload(seed);
        AccountRoutes.register(this);
        ForumRoutes.register(this);
        CourseRoutes.register(this);
        WordRoutes.register(this);
        ExamRoutes.register(this);
        SpeakingRoutes.register(this);
        PracticeRoutes.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server on port " + port, e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/": the app's API base, and the prefix of every URL this server emits. */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last login/reset code issued for this phone (no SMS is sent), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            State.Sms sms = state.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** The reports received so far (uid, type, report_id, content, create_time), oldest first. */
    public List<Map<String, Object>> reports() {
        synchronized (state) {
            return new ArrayList<>(state.reports);
        }
    }

    /** Gives the account of uid count more teacher corrections; called by tests alone. */
    public void grantCorrections(int uid, int count) {
        synchronized (state) {
            state.users.get(uid).correctNum += count;
        }
    }

    /** Gives the account of uid a correction coupon valid for days from now; called by tests alone. */
    public void grantCoupon(int uid, int days) {
        synchronized (state) {
            State.Coupon coupon = new State.Coupon();
            coupon.id = state.next("coupon");
            coupon.title = "口语批改券";
            coupon.start = System.currentTimeMillis() / 1000;
            coupon.end = coupon.start + days * 86400L;
            state.users.get(uid).coupons.add(coupon);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    /** Registers an API path (matched case-insensitively). shape of data on failures: L list, O object, N number, - none. */
    void api(String path, char shape, boolean auth, Call.Route route) {
        routes.put(path.toLowerCase(), new Entry(shape, auth, route));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase();
            if (lower.startsWith("/offerapi/")) {
                handleApi(ex, lower.substring("/offerapi/".length()));
            } else if (lower.startsWith("/files/")) {
                files.handle(ex, path.substring("/files/".length()));
            } else if (lower.startsWith("/page/") || lower.startsWith("/index/index/")) {
                String html;
                synchronized (state) {
                    html = Pages.render(this, lower, query(ex));
                }
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (lower.equals("/dev/sms")) {
                String code = lastSmsCode(query(ex).getOrDefault("phone", ""));
                if (code == null) send(ex, 404, "text/plain; charset=utf-8", "no code".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/plain; charset=utf-8", code.getBytes(StandardCharsets.UTF_8));
            } else if (lower.equals("/dev/grade")) {
                Map<String, String> f = query(ex);
                f.putAll(body(ex));
                Call.Reply r;
                synchronized (state) {
                    r = SpeakingRoutes.grade(this, f);
                }
                sendJson(ex, r, '-');
            } else if (lower.equals("/translate") || lower.equals("/iseapi")) {
                // the word-lookup and pronunciation-scoring services the app's SDK helpers call
                Map<String, String> f = query(ex);
                f.putAll(body(ex));
                Object out = lower.equals("/translate") ? PracticeRoutes.lookup(new Call(this, f, null)) : Scoring.score(f);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handleApi(HttpExchange ex, String path) throws IOException {
        Map<String, String> f = query(ex);
        f.putAll(body(ex));
        Entry entry = routes.get(path);
        if (entry == null) {
            sendJson(ex, Call.Reply.fail(404, "接口不存在"), '-');
            return;
        }
        Call.Reply reply;
        synchronized (state) {
            String token = ex.getRequestHeaders().getFirst("Remember-Token");
            State.User user = token == null || token.isEmpty() ? null : state.users.get(state.tokens.get(token));
            // A token that is sent but no longer valid (replaced by a later login) is refused with
            // -100 on every route, which sends the app back to its login page. A caller with no
            // token at all is a guest: per-user routes refuse it with another code.
            boolean stale = token != null && !token.isEmpty() && user == null;
            if (stale) {
                reply = Call.Reply.fail(-100, "登录已过期，请重新登录");
            } else if (entry.auth && user == null) {
                reply = Call.Reply.fail(401, "请先登录");
            } else {
                try {
                    Object out = entry.route.handle(new Call(this, f, user));
                    reply = out instanceof Call.Reply ? (Call.Reply) out : Call.Reply.ok(out);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Call.Reply.fail(500, "服务器错误");
                }
            }
        }
        sendJson(ex, reply, entry.shape);
    }

    private static void sendJson(HttpExchange ex, Call.Reply reply, char shape) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", reply.code);
        out.put("msg", reply.msg);
        out.put("time", System.currentTimeMillis() / 1000);
        Object data = reply.data;
        // A refused call carries no object: the screens test an object for null before reading
        // its fields. Lists and numbers get their empty values.
        if (data == null) {
            data = shape == 'L' ? new ArrayList<>() : shape == 'O' && reply.code == 200 ? new LinkedHashMap<>() : shape == 'N' ? (Object) 0 : null;
        }
        if (data != null) out.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Form-urlencoded body (UTF-8), or a JSON object body; values as text. */
    private static Map<String, String> body(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) return decodeForm(text);
        Map<String, String> f = new HashMap<>();
        try {
            JsonObject o = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) f.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: no fields
        }
        return f;
    }

    static Map<String, String> query(HttpExchange ex) {
        return decodeForm(ex.getRequestURI().getRawQuery());
    }

    static Map<String, String> decodeForm(String text) {
        Map<String, String> f = new HashMap<>();
        if (text == null || text.isEmpty()) return f;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                f.put(k, v);
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
        return f;
    }
}
