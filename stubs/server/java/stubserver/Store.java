/*
 * Keeps all of the stub backend's state in memory, so nothing outlives the process. Tables come
 * from seed.json after {files} and {host} are replaced by the server address. Access and refresh
 * tokens, SMS codes, uploaded files and points live here as well. Every handler group reads and
 * changes these same shared objects.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in backend: the in-memory store. Seeded from seed.json at start; every table is a list of
 * JSON objects that handlers read and change. Tokens, SMS codes and uploaded files live here too.
 */
final class Store {
    static final int TOKEN_SECONDS = 7200;

    final String host;      // http://127.0.0.1:<port>/
    final JsonObject seed;  // the seed's single objects (theme, version, startAd, ...)
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100000);
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey rsaKey;

    /** access token -> {memberId, refresh, expires} */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Req.Part> uploads = new HashMap<>();
    /** The handler groups that others call into (set when they register). */
    ContentApi contents;
    MediaApi medias;
    ActivityApi activities;

    Store(String host) {
        this.host = host;
        String text = readSeed().replace("{files}", host + "files").replace("{host}", host);
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), J.objs(e.getValue().getAsJsonArray()));
        try {
            byte[] der = Base64.getMimeDecoder().decode(J.s(seed, "rsaPrivateKey"));
            rsaKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: bad rsaPrivateKey", e);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
        }
        for (String p : new String[]{"stubs/server/seed.json", "stubs/server/resources/seed.json"}) {
            Path path = Paths.get(p);
            try {
                if (Files.exists(path)) return Files.readString(path);
            } catch (Exception ignored) {
            }
        }
        throw new IllegalStateException("seed.json not found (classpath /seed.json or stubs/server/resources/seed.json)");
    }

    /** A table by name; created empty when the seed has none. */
    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject byId(String table, int id) {
        return J.find(t(table), "id", id);
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- members ----

    JsonObject member(int id) {
        return id == 0 ? null : byId("members", id);
    }

    JsonObject memberByPhone(String phone) {
        for (JsonObject m : t("members"))
            if (!phone.isEmpty() && phone.equals(J.s(m, "mobilePhone")) && !J.b(m, "anonymous")) return m;
        return null;
    }

    JsonObject newMember(String nickName, boolean anonymous) {
        int id = nextId();
        JsonObject m = J.o("id", id, "nickName", nickName, "mobilePhone", "", "sex", 0, "score", 0,
                "resourceUrl", "", "pictureId", "", "email", "", "province", "", "city", "", "county", "",
                "invitationCode", Integer.toString(id, 36).toUpperCase(), "inviterInvitationCode", "",
                "anchorId", 0, "anonymous", anonymous, "password", "", "thirdPlatform", J.a());
        t("members").add(m);
        return m;
    }

    // ---- tokens ----

    JsonObject issueToken(JsonObject member) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, J.o("memberId", J.i(member, "id"), "expires",
                System.currentTimeMillis() + TOKEN_SECONDS * 1000L));
        refreshTokens.put(refresh, access);
        return J.o("access_token", access, "refresh_token", refresh, "id", J.i(member, "id"),
                "token_type", "bearer", "expires_in", TOKEN_SECONDS - 1, "scope", "all");
    }

    /** The member of a live access token, or null for an unknown or expired one. */
    JsonObject tokenMember(String access) {
        JsonObject t = access == null ? null : tokens.get(access);
        if (t == null || t.get("expires").getAsLong() < System.currentTimeMillis()) return null;
        return member(J.i(t, "memberId"));
    }

    /** New tokens for a refresh token (the old pair stops working), or null. */
    JsonObject refresh(String refresh) {
        String access = refreshTokens.remove(refresh);
        if (access == null) return null;
        JsonObject t = tokens.remove(access);
        JsonObject m = t == null ? null : member(J.i(t, "memberId"));
        return m == null ? null : issueToken(m);
    }

    void revoke(String access) {
        tokens.remove(access);
        refreshTokens.values().remove(access);
    }

    /** Ends a token early (tests use it to see the app refresh). */
    void expire(String access) {
        JsonObject t = tokens.get(access);
        if (t != null) t.addProperty("expires", 0L);
    }

    // ---- SMS codes (never sent back over HTTP) ----

    String newSmsCode(String phone) {
        // The six-digit code is only stored, for checkSmsCode and lastSmsCode to read; no message
        // is sent from here.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    boolean checkSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- RSA (anonymous login password) ----

    /** Plain text of an RSA/ECB/PKCS1Padding Base64 text, or null. */
    String rsaDecrypt(String b64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, rsaKey);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- uploads ----

    /** Keeps an uploaded file; answers its id. */
    int putUpload(Req.Part part) {
        int id = nextId();
        uploads.put(id, part);
        return id;
    }

    String uploadUrl(int id) {
        Req.Part part = uploads.get(id);
        String name = part == null ? "" : part.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        return host + "files/up/" + id + "/" + (name.isEmpty() ? "file" : name);
    }

    // ---- points ----

    /** Adds points to a member and logs them; answers the points added. */
    int addScore(JsonObject member, int score, String content) {
        if (member == null || score == 0) return 0;
        member.addProperty("score", J.i(member, "score") + score);
        t("scoreLog").add(0, J.o("id", nextId(), "memberId", J.i(member, "id"), "content", content,
                "score", (score > 0 ? "+" : "") + score, "createdTime", now()));
        return score;
    }
}
