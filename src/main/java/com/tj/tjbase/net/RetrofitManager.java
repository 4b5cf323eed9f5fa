/*
 * Keeps one Retrofit instance behind a lazily created singleton and rebuilds it whenever the
 * configured host changes. getNetReq creates service proxies from it. newRetrofit wires a client
 * with 30-second timeouts and the header and token interceptors, in that order. The scalars
 * converter comes before Gson, so String responses arrive as raw text.
 */
package com.tj.tjbase.net;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.net.interceptor.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 客户端，基础地址为 TJBase.getInstance().getHost()（以 / 结尾）；
 * 请求经 OkHttpHeaderInterceptor（令牌头、日志）与 TokenInterceptor（匿名令牌、401 刷新重试）
 */
public class RetrofitManager {
    private static final int TIMEOUT_SECONDS = 30;

    /**
     * Volatile so the double-checked locking below never hands out a partly built instance.
     */
    private static volatile RetrofitManager instance;

    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        // The first check skips the lock after setup; the second one, under the lock, stops two
        // threads from both creating an instance.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取接口服务；主机地址变化时重建 Retrofit
     */
    public synchronized <T> T getNetReq(Class<T> service) {
        // The host is read on every call, so a host change takes effect on the next call; only the
        // latest host is cached, so switching back and forth rebuilds each time.
        String host = TJBase.getInstance().getHost();
        if (retrofit == null || !host.equals(baseUrl)) {
            retrofit = newRetrofit(host);
            baseUrl = host;
        }
        // The method is synchronized, so retrofit and baseUrl are always read and replaced as a
        // pair.
        return retrofit.create(service);
    }

    /**
     * 以 baseUrl 为基础地址、带上述两个拦截器的 Retrofit
     */
    public static Retrofit newRetrofit(String baseUrl) {
        // Every rebuild makes a new OkHttpClient, so clients made for different hosts share no
        // connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new OkHttpHeaderInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();
        // Retrofit rejects a base URL that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
