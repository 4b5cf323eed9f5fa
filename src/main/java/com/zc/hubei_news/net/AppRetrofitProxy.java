/*
 * Hands out Retrofit service interfaces: BaseApi comes from tjbase's shared RetrofitManager, and
 * AmcApi from a Retrofit built here on the root of the current host.
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.net.RetrofitManager;

import retrofit2.Retrofit;

/**
 * App 的 Retrofit 接口。两个接口都在 TJBase.getInstance().getHost()（…/api/）这一个主机上，
 * 经 tjbase 的令牌拦截器：BaseApi 的路径相对于 …/api/，AmcApi 的路径自带 "api/"，相对于主机根路径。
 */
public class AppRetrofitProxy {
    private static final String API_SUFFIX = "api/";

    private static Retrofit rootRetrofit;
    private static String rootUrl;

    public static BaseApi getBaseApi() {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class);
    }

    public static synchronized AmcApi getBaseHost() {
        String root = rootOf(TJBase.getInstance().getHost());
        if (rootRetrofit == null || !root.equals(rootUrl)) {
            rootRetrofit = RetrofitManager.newRetrofit(root);
            rootUrl = root;
        }
        return rootRetrofit.create(AmcApi.class);
    }

    /**
     * "http://h/api/" gives "http://h/"; a host not ending in "api/" is used as it is.
     */
    static String rootOf(String host) {
        return host.endsWith(API_SUFFIX) ? host.substring(0, host.length() - API_SUFFIX.length()) : host;
    }
}
