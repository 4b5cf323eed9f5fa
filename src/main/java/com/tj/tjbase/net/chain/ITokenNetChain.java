package com.tj.tjbase.net.chain;

import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.ApiException;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * TokenInterceptor 所用的令牌处理链
 */
public interface ITokenNetChain {

    /**
     * 本地保存的 access_token，没有为 ""
     */
    String getLocalToken();

    /**
     * 同步获取匿名用户令牌并保存
     */
    TokenBean anonymousToken() throws ApiException;

    /**
     * 设置 authorization 请求头
     */
    void addRequestHeader(Request.Builder builder, String value);

    /**
     * 响应是否表示令牌无效（HTTP 401）
     */
    boolean isResponseTokenInvalid(Response response);

    /**
     * 重新获取令牌，返回带新令牌的请求
     */
    Request convertValidRequest(Request request) throws IOException;
}
