/*
 * Keeps the access and refresh tokens in SPUtils storage and gets new ones after a 401.
 * anonymousToken returns the stored token, or logs in anonymously when none is stored.
 * convertValidRequest picks a fresh anonymous login or a refresh by the stored login status, then
 * rebuilds the request with the new bearer header. Token calls go through TOKEN_CLIENT, which has
 * no interceptors, so they never pass through the token handling themselves. Anonymous logins are
 * serialized on the class lock.
 */
package com.tj.tjbase.net.chain;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.ApiException;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.RsaUtils;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StrMd5;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 令牌处理：本地令牌、匿名登录、401 后刷新。令牌请求走不带拦截器的独立客户端
 */
public class TokenNetChainImpl implements ITokenNetChain {
    private static final String TAG = "TokenNetChainImpl";
    /**
     * Storage keys; a login status of 1, which is also the default when unset, marks an anonymous
     * session.
     */
    private static final String KEY_ACCESS_TOKEN = "user_access_token_xt_news_integration";
    private static final String KEY_REFRESH_TOKEN = "user_refresh_token_xt_news_integration";
    private static final String KEY_LOGIN_STATUS = "user_login_status";

    /**
     * Has no interceptors, so token calls get no authorization header and cannot start another 401
     * round; OkHttp's default write timeout applies.
     */
    private static final OkHttpClient TOKEN_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Gson gson = new Gson();

    private Context context() {
        return TJBase.getInstance().getContext();
    }

    @Override
    public String getLocalToken() {
        // Returns "" when no token is stored.
        return SPUtils.getString(context(), KEY_ACCESS_TOKEN, "");
    }

    /**
     * 本地无令牌时调用。各客户端的并发请求共用一次匿名登录：等锁期间别的请求已存了令牌就直接用它，
     * 免得晚到的匿名登录把其间登录的会员状态改回匿名
     */
    @Override
    public TokenBean anonymousToken() throws ApiException {
        // A class lock, so all instances queue behind one anonymous login.
        synchronized (TokenNetChainImpl.class) {
            String local = getLocalToken();
            if (!TextUtils.isEmpty(local)) {
                // Rebuilt through Gson so the JSON field names match the server's token reply;
                // only the two tokens are filled, and other fields stay at their defaults.
                JsonObject stored = new JsonObject();
                stored.addProperty("access_token", local);
                stored.addProperty("refresh_token", SPUtils.getString(context(), KEY_REFRESH_TOKEN, ""));
                return gson.fromJson(stored, TokenBean.class);
            }
            // Reached only when the store is still empty while holding the lock.
            return fetchAnonymousToken();
        }
    }

    /**
     * 与 BaseApi 的匿名登录参数相同：密码为 RSA 加密的 Android ID，sign 为各参数拼接后的 MD5
     */
    private TokenBean fetchAnonymousToken() throws ApiException {
        String androidId = DeviceUtils.getAndroidID();
        // The same time value goes into both the parameters and the sign, so they match.
        long time = System.currentTimeMillis();
        // LinkedHashMap keeps insertion order, so the query string follows the order written here.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("client_id", "member");
        map.put("client_secret", "CLIENT_SECRET_PLACEHOLDER");
        map.put("username", "anonymous");
        map.put("password", RsaUtils.passwordEncryption(androidId));
        map.put("grant_type", "password");
        map.put("verifyCodeType", 0);
        map.put("time", time);
        map.put("nodeCode", "NODE_CODE_PLACEHOLDER");
        map.put("platformFlag", 0);
        map.put("appCode", "APP_CODE_PLACEHOLDER");
        // Starts with a String, so each 0 is appended as the text "0" rather than added; the sign
        // uses the raw Android ID, not the encrypted password, and puts time after platformFlag.
        String signBeforeMD5 = "member" + "CLIENT_SECRET_PLACEHOLDER" + "anonymous" + androidId
                + "password" + 0 + "NODE_CODE_PLACEHOLDER" + 0 + time + "APP_CODE_PLACEHOLDER";
        map.put("sign", StrMd5.MD5(signBeforeMD5));
        // Throws before anything is stored, so a failed login leaves the stored state unchanged.
        TokenBean bean = requestToken(map);
        Context context = context();
        SPUtils.put(context, KEY_ACCESS_TOKEN, bean.getAccess_token());
        SPUtils.put(context, KEY_REFRESH_TOKEN, bean.getRefresh_token());
        // Marks the session as anonymous, which sends later 401s down the anonymous path.
        SPUtils.put(context, KEY_LOGIN_STATUS, 1);
        User user = User.getInstance();
        // Sets the new id on the shared User and saves it.
        user.setUserId(bean.getId());
        new SharedUser(context).writeUserInfo(user);
        return bean;
    }

    /**
     * 登录用户用 refresh_token 刷新，只更新两个令牌
     */
    private synchronized TokenBean refreshToken() throws ApiException {
        // Synchronized on this instance, not on the class lock that anonymous logins use.
        Context context = context();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("client_id", "member");
        map.put("client_secret", "CLIENT_SECRET_PLACEHOLDER");
        map.put("grant_type", "refresh_token");
        // A missing refresh token is sent as ""; any rejection surfaces as an ApiException.
        map.put("refresh_token", SPUtils.getString(context, KEY_REFRESH_TOKEN, ""));
        TokenBean bean = requestToken(map);
        // Only the two tokens are updated; the login status and user info stay as they are.
        SPUtils.put(context, KEY_ACCESS_TOKEN, bean.getAccess_token());
        SPUtils.put(context, KEY_REFRESH_TOKEN, bean.getRefresh_token());
        return bean;
    }

    /**
     * POST oauth/token，参数放在查询串（与 service.BaseApi.getTokens 一致）
     */
    private TokenBean requestToken(Map<String, Object> params) throws ApiException {
        // The host must end with "/"; this line sits outside the try below.
        HttpUrl url = HttpUrl.get(TJBase.getInstance().getHost() + "oauth/token");
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // addQueryParameter URL-encodes the values; String.valueOf turns numbers into text.
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(RequestBody.create(null, new byte[0]))
                .build();
        // try-with-resources closes the response on every path.
        try (Response response = TOKEN_CLIENT.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            // Any non-2xx status fails, and only the code is reported.
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "oauth/token HTTP " + response.code());
            }
            TokenBean bean = gson.fromJson(body, TokenBean.class);
            // A 2xx reply without an access_token also counts as a failure.
            if (bean == null || TextUtils.isEmpty(bean.getAccess_token())) {
                throw new ApiException(response.code(), "oauth/token no access_token");
            }
            return bean;
        } catch (ApiException e) {
            // ApiException passes through unchanged; I/O and JSON errors are wrapped with code -1,
            // with "null" as the message when there is none.
            throw e;
        } catch (Exception e) {
            throw new ApiException(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void addRequestHeader(Request.Builder builder, String value) {
        // header() replaces any authorization value already set.
        builder.header("authorization", value);
    }

    /**
     * 401 表示令牌无效；此时关闭该响应，以便同一次调用重新请求
     */
    @Override
    public boolean isResponseTokenInvalid(Response response) {
        // Only 401 counts as an invalid token; every other response is returned untouched.
        if (response.code() == 401) {
            response.close();
            return true;
        }
        return false;
    }

    /**
     * 匿名用户（user_login_status 为1或未设置）重新匿名登录，登录用户刷新令牌；
     * 失败时仍用本地令牌重发，调用方得到服务端的原始结果
     */
    @Override
    public Request convertValidRequest(Request request) {
        String token;
        try {
            // Read once to pick the branch, then read again under the lock at the next step.
            if (SPUtils.getInt(context(), KEY_LOGIN_STATUS, 1) == 1) {
                synchronized (TokenNetChainImpl.class) {
                    // If another thread changed the status while this one waited, the stored token
                    // is used instead of logging in anonymously.
                    token = SPUtils.getInt(context(), KEY_LOGIN_STATUS, 1) == 1
                            ? fetchAnonymousToken().getAccess_token() : getLocalToken();
                }
            } else {
                // A session whose status is not 1 refreshes with its refresh token.
                token = refreshToken().getAccess_token();
            }
        } catch (ApiException e) {
            LogUtil.e(TAG, "convertValidRequest error:" + e.getMessage());
            // On failure the stored token is used, so the request is resent and the caller sees
            // the server's own reply.
            token = getLocalToken();
        }
        Request.Builder builder = request.newBuilder();
        // The token is sent with the "bearer " prefix.
        addRequestHeader(builder, "bearer " + token);
        return builder.build();
    }
}
