/*
 * Serves every request on one context. Paths under /files/ go to serveFile and paths under /api/
 * go to serveApi; a POST to / or to a path starting /qiniu goes to serveUpload, and anything else
 * gets 404. serveApi strips leading slashes, any leading api/ and one known prefix to form the
 * route key, then answers 503 for keys marked down and checks signed headers and the bearer token.
 * It runs the registered handler while holding the store's lock, so no two API handlers run at
 * once. Answers to signed requests go back AES-encoded in Base64, others as JSON, and inFlight
 * counts open exchanges for idle().
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the news app's backend (the real one can't be had): a small HTTP server on
 * 127.0.0.1 that answers the paths of docs/API.md from an in-memory store seeded by seed.json.
 * It also takes the Qiniu form uploads (POST multipart to "/") and serves placeholder and
 * uploaded files under /files/. Start it with {@link #start(int)} or main.
 */
public final class BackendServer {
    /** A handler answers JSON (wrapped in its envelope by itself) or a {@link Raw} answer. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with its own HTTP status. */
    static final class Raw {
        final int status;
        final String body;

        Raw(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final String[] PREFIXES = {"member/anonymous/amc/", "member/anonymous/template/",
            "member/anonymous/member/", "member/unanonymous/member/", "politics/member/", "mms/", "cis/"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final AtomicInteger inFlight = new AtomicInteger();
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> placeholders = new HashMap<>();
    private final Set<String> down = ConcurrentHashMap.newKeySet();

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        UserApi.register(routes, store);
        ContentApi.register(routes, store);
        MediaApi.register(routes, store);
        ActivityApi.register(routes, store);
        CivicApi.register(routes, store);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, pool);
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** True while no request is being answered. */
    public boolean idle() {
        return inFlight.get() == 0;
    }

    /** "http://127.0.0.1:<port>/api/" */
    public String baseUrl() {
        return store.host + "api/";
    }

    /** Host and port for the Qiniu SDK's upload domain, e.g. "127.0.0.1:8123". */
    public String uploadHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for a phone (getAuthCode, getPoliticsMsgCode); only tests see it. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCode(phone);
        }
    }

    /** The text of the last feedback stored by amc/saveFeedback, or null; only tests see it. */
    public String lastFeedback() {
        synchronized (store) {
            java.util.List<JsonObject> list = store.t("feedback");
            return list.isEmpty() ? null : J.s(list.get(list.size() - 1), "feedbackContent");
        }
    }

    /** Makes a path (e.g. "getSpecialContentById") answer HTTP 503 until brought back up; only tests call it. */
    public void setDown(String path, boolean isDown) {
        if (isDown) down.add(path);
        else down.remove(path);
    }

    /** Makes an access token expire at once, so the next call with it gets HTTP 401. */
    public void expireToken(String accessToken) {
        synchronized (store) {
            store.expire(accessToken);
        }
    }

    /** Publishes a new app version (the operator's console in the real backend): tpl/getVersionMode answers it. */
    public void publishVersion(int versionNum, String versionName, boolean forceUpdate) {
        synchronized (store) {
            JsonObject v = store.seed.getAsJsonObject("version");
            v.addProperty("versionNum", versionNum);
            v.addProperty("versionName", versionName);
            v.addProperty("forceUpdate", forceUpdate ? 1 : 0);
            v.addProperty("androidUrl", store.host + "files/app-" + versionName + ".apk");
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.println("Qiniu upload host: " + s.uploadHost());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
            } else if (path.startsWith("/api/")) {
                serveApi(ex, path, uri.getRawQuery(), raw);
            } else if ("POST".equals(ex.getRequestMethod()) && (path.equals("/") || path.startsWith("/qiniu"))) {
                serveUpload(ex, raw);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    static String routeKey(String path) {
        String k = path;
        while (k.startsWith("/")) k = k.substring(1);
        while (k.startsWith("api/")) k = k.substring(4);
        for (String pre : PREFIXES) if (k.startsWith(pre)) return k.substring(pre.length());
        return k;
    }

    private void serveApi(HttpExchange ex, String path, String query, byte[] raw) throws Exception {
        Headers h = ex.getRequestHeaders();
        Req r = new Req(routeKey(path), store);
        if (down.contains(r.key)) {
            send(ex, 503, "text/plain", "service unavailable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req.parseForm(query, r.p);
        r.readBody(h.getFirst("Content-Type"), raw);

        // xUtils helper requests carry signed headers and get encoded answers
        boolean signed = h.containsKey("requestTime") && h.containsKey("deviceId") && h.containsKey("token");
        if (signed && !signOk(h.getFirst("deviceId"), h.getFirst("requestTime"), h.getFirst("token"))) {
            send(ex, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        synchronized (store) {
            String token = bearer(h.getFirst("Authorization"));
            if (!r.key.equals("oauth/token")) {
                if (token != null) {
                    r.tokenMember = store.tokenMember(token);
                    if (r.tokenMember == null) {
                        unauthorized(ex, token);
                        return;
                    }
                } else if (path.contains("/unanonymous/")) {
                    unauthorized(ex, "");
                    return;
                }
            }
            r.p.putIfAbsent("_token", token == null ? "" : token);
            Handler handler = routes.get(r.key);
            answer = handler == null ? new Raw(404, J.o("suc", 0, "message", "no such path: " + r.key,
                    "code", "404", "text", "no such path").toString()) : handler.handle(r);
        }
        int status = 200;
        String body;
        if (answer instanceof Raw) {
            status = ((Raw) answer).status;
            body = ((Raw) answer).body;
        } else {
            body = answer.toString();
        }
        if (signed) {
            send(ex, status, "text/plain;charset=UTF-8", aesEncode(body).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, status, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String bearer(String header) {
        if (header == null) return null;
        String t = header.trim();
        if (t.regionMatches(true, 0, "bearer", 0, 6)) t = t.substring(6).trim();
        return t.isEmpty() || "null".equals(t) ? null : t;
    }

    private void unauthorized(HttpExchange ex, String token) throws IOException {
        JsonObject o = J.o("error", "invalid_token", "error_description", "Invalid access token: " + token);
        send(ex, 401, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- the xUtils signing and response encoding (tjbase ReqParams / AppKeySignHelper) ----

    static String md5Hex(String s) {
        StringBuilder b = new StringBuilder();
        for (byte x : md5(s)) b.append(String.format("%02x", x));
        return b.toString();
    }

    static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean signOk(String deviceId, String requestTime, String token) {
        String key = md5Hex("EXCHANGE_KEY_PLACEHOLDER" + "$" + requestTime);
        return md5Hex(deviceId + "$" + key + "$" + requestTime).equalsIgnoreCase(token);
    }

    static String aesEncode(String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5("AES_KEY_PLACEHOLDER"), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- Qiniu form upload: fields token, key (optional), crc32, file ----

    private void serveUpload(HttpExchange ex, byte[] raw) throws IOException {
        Req r = new Req("upload", store);
        r.readBody(ex.getRequestHeaders().getFirst("Content-Type"), raw);
        JsonObject answer;
        int status = 200;
        synchronized (store) {
            Req.Part file = r.files.isEmpty() ? null : r.files.get(0);
            if (!UserApi.uploadTokenOk(store, r.s("token"))) {
                status = 401;
                answer = J.o("error", "bad token");
            } else if (file == null) {
                status = 400;
                answer = J.o("error", "file not specified");
            } else {
                int id = store.putUpload(file);
                String url = store.uploadUrl(id);
                String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(md5(id + url));
                answer = J.o("key", r.s("key", "up/" + id), "hash", hash, "data",
                        J.o("accessUrl", url, "url", url, "pictureId", id, "streamId", id, "resourceId", id));
            }
        }
        ex.getResponseHeaders().add("X-Reqid", "stub" + System.nanoTime());
        send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- files: uploads and generated placeholders ----

    private void serveFile(HttpExchange ex, String name) throws IOException {
        if (name.startsWith("up/")) {
            String[] parts = name.split("/");
            Req.Part part;
            synchronized (store) {
                part = parts.length > 1 ? store.uploads.get(parseInt(parts[1])) : null;
            }
            if (part == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, part.contentType, part.bytes);
            return;
        }
        String lower = name.toLowerCase();
        if (lower.endsWith(".html")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><p>" + name + "</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".gif")) {
            send(ex, 200, "image/png", placeholderPng(name));
        } else {
            // media and packages: a few bytes only, no player or installer is real here
            send(ex, 200, "application/octet-stream", ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] placeholderPng(String name) throws IOException {
        synchronized (placeholders) {
            byte[] b = placeholders.get(name);
            if (b == null) {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                int rgb = 0x406080 + (name.hashCode() & 0x3f3f3f);
                for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                b = out.toByteArray();
                placeholders.put(name, b);
            }
            return b;
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonElement parse(String s) {
        return com.google.gson.JsonParser.parseString(s);
    }
}
