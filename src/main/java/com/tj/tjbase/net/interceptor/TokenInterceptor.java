/*
 * Adds a bearer token header to requests passing through this OkHttp interceptor and retries once
 * when the response is judged to carry an invalid token. When no token is stored, intercept
 * fetches an anonymous token synchronously; if that fails with ApiException, the request goes out
 * without the added header. checkTokenResponse then asks the same iTokenNetChain whether the
 * response is token-invalid and, if so, proceeds again with a request it rebuilds.
 */
package com.tj.tjbase.net.interceptor;

import android.text.TextUtils;

import com.tj.tjbase.net.chain.ITokenNetChain;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.ApiException;
import com.tj.tjbase.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static final String TAG = "TokenInterceptor";
    private static final boolean IS_SUPPORT_TOKEN = true;
    private static final boolean LOG_ABLE = true;

    /**
     * Holds all token logic: storage, anonymous-token fetching, header writing and invalid-token
     * detection.
     */
    private ITokenNetChain iTokenNetChain = new TokenNetChainImpl();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //Token替换
        String localToken = iTokenNetChain.getLocalToken();
        LogUtil.e(TAG, "intercept localToken empty:" + TextUtils.isEmpty(localToken));
        Request newRequest;
        if (TextUtils.isEmpty(localToken)) {
            try {
                TokenBean tokenBean = iTokenNetChain.anonymousToken();
                Request.Builder builder = request.newBuilder();
                // The header value joins the literal prefix and token, e.g. token abc123 gives
                // "bearer abc123"; addRequestHeader decides the header name.
                iTokenNetChain.addRequestHeader(builder, "bearer " + tokenBean.getAccess_token());
                newRequest = builder.build();
            } catch (ApiException e) {
                LogUtil.e(TAG, "intercept anonymousToken error:" + e.getMessage());
                newRequest = request;
            }
        } else {
            Request.Builder builder = request.newBuilder();
            iTokenNetChain.addRequestHeader(builder, "bearer " + localToken);
            newRequest = builder.build();
        }
        LogUtil.e(TAG, "intercept localToken newRequest:" + newRequest);
        Response response = chain.proceed(newRequest);
        // The original request, not newRequest, is passed on, so a retry is rebuilt from the
        // request without the header added here.
        return checkTokenResponse(chain, request, response);
    }

    private Response checkTokenResponse(Chain chain, Request request, Response response) {
        LogUtil.e(TAG, "intercept checkTokenResponse:");
        if (response == null) {
            return null;
        }
        // A failure in the check or the retry, including an IOException from proceed, is only
        // logged, and the first response is returned.
        try {
            boolean isInvalid = iTokenNetChain.isResponseTokenInvalid(response);
            LogUtil.e(TAG, "intercept checkTokenResponse:" + isInvalid);
            if (isInvalid) {
                //重新申请token
                return chain.proceed(iTokenNetChain.convertValidRequest(request));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "checkTokenResponse error:" + e.getMessage());
        }
        return response;
    }

}
