/*
 * Helpers that talk to the BackendServer over plain HttpURLConnection. signIn posts to oauth/token
 * and copies the tokens, a login status and the member id into SPUtils and the User singleton. ask
 * issues a GET. Both go through call, which builds the query string and parses the reply as a JSON
 * object.
 */
package com.zc.hubei_news.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Test support for the tj modules: a member signs in the way the app's login leaves things (tokens
 * and status in SP, the User singleton filled), and tests read what the backend stand-in stored
 * through its own paths.
 */
public final class TjTestSupport {
    private TjTestSupport() {
    }

    /** Clears the User singleton, which outlives each test's Application. */
    public static void signOut() {
        User.getInstance().clearUserInfo();
    }

    /** Signs in a seeded member with phone and password; answers the member id. */
    public static int signIn(String phone, String password) {
        // Parameters go in the query string even for POST, since call sends no request body.
        JsonObject t = call("POST", "oauth/token", "client_id", "member", "grant_type", "password",
                "username", phone, "password", password);
        int id = t.get("id").getAsInt();
        android.content.Context c = TJBase.getInstance().getContext();
        SPUtils.put(c, "user_access_token_xt_news_integration", t.get("access_token").getAsString());
        SPUtils.put(c, "user_refresh_token_xt_news_integration", t.get("refresh_token").getAsString());
        SPUtils.put(c, "user_login_status", 2);
        User u = User.getInstance();
        u.setUserId(id);
        u.setPhone(phone);
        // The username is built from the id, not read from the token answer.
        u.setUsername("member" + id);
        u.setIsLogined(true);
        return id;
    }

    /** GET a path of the stand-in (relative to its baseUrl) with key/value parameters. */
    public static JsonObject ask(String path, String... kv) {
        return call("GET", path, kv);
    }

    private static JsonObject call(String method, String path, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            // Arguments are read as key/value pairs: ("id", "1", "userId", "5") gives
            // ?id=1&userId=5. An odd trailing key has no value and is dropped. Only values are
            // URL-encoded.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                q.append(q.length() == 0 ? "?" : "&").append(kv[i]).append('=')
                        .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestCase.server.baseUrl() + path + q).openConnection();
            c.setRequestMethod(method);
            int code = c.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so their JSON body is
            // still parsed and returned.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Copies the whole body in 4096-byte chunks until read reports no more bytes.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            // The body is decoded as UTF-8 and must be a JSON object; any other JSON value throws
            // and turns into the AssertionError below.
            return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            // Every failure, whether I/O or parsing, becomes an AssertionError naming the path, so
            // the test fails at this call.
            throw new AssertionError("stand-in call " + path + " failed", e);
        }
    }
}
