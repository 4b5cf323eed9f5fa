/*
 * Tests the Retrofit client's token handling: with no stored token a request first obtains an
 * anonymous one, and after the server expires a token the next request receives a fresh one. Each
 * test reads the stored token from SPUtils around a blocking version-mode request and asks the
 * member-by-token endpoint whose token it is. The @Before sign-out empties the stored token, which
 * the first test's opening assertion depends on.
 */
package com.tj.tjbase.net.interceptor;

import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** J9: the Retrofit client's token handling against the backend stand-in. */
public class TokenInterceptorTest extends AppTestCase {
    /**
     * Preference key under which the client keeps the current access token; token() reads it with
     * an empty-string default.
     */
    private static final String TOKEN = "user_access_token_xt_news_integration";

    @Before
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * Makes one blocking call through the app's Retrofit service, so the token handling has run
     * and preferences are updated before it returns.
     */
    private static String versionMode() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getVersionMode(p).blockingFirst();
    }

    private static String token() {
        return SPUtils.getString(TJBase.getInstance().getContext(), TOKEN, "");
    }

    /**
     * Looks up which member a token belongs to by sending it as a bearer authorization header.
     */
    private static JsonObject memberOf(String token) {
        return TjTestSupport.ask("member/anonymous/member/getMemberByToken", "authorization", "bearer " + token)
                .getAsJsonObject("data").getAsJsonObject("memberInfo");
    }

    @Test
    public void noTokenGetsAnAnonymousOneAndA401GetsANewOne() {
        assertEquals("", token());
        assertTrue(versionMode().contains("versionNum"));
        String first = token();
        // the server took the RSA password (the device's ANDROID_ID) and the signature
        assertEquals("游客", memberOf(first).get("nickName").getAsString());

        // Expiring the token on the server makes the next request get a 401, and the client still
        // returns version data by fetching a new token and retrying.
        server.expireToken(first);
        assertTrue(versionMode().contains("versionNum"));
        assertNotEquals(first, token());
    }

    @Test
    public void aSignedInMemberRefreshesAndStaysHimself() {
        int id = TjTestSupport.signIn("13800000001", "123456");
        String first = token();
        server.expireToken(first);
        assertTrue(versionMode().contains("versionNum"));
        assertNotEquals(first, token());
        // The refreshed token must still belong to the signed-in member and not fall back to an
        // anonymous one.
        assertEquals(id, memberOf(token()).get("id").getAsInt());
    }
}
