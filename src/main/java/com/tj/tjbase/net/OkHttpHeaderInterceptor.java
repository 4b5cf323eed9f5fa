/*
 * Adds a bearer authorization header to outgoing OkHttp requests and logs a short summary of each
 * request and response. A request whose type header equals json is passed on unchanged, with no
 * token and no logging. For all other requests, the token is re-read from SPUtils each time, so a
 * token saved or cleared later applies to the next request.
 */
package com.tj.tjbase.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class OkHttpHeaderInterceptor implements Interceptor {
    private Context context;
    private String token;

    /**
     * The application context is captured once here, so TJBase must already hold a context when
     * this interceptor is created.
     */
    public OkHttpHeaderInterceptor() {
        context = TJBase.getInstance().getContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //设置公共参数(请求头)
        Request oldRequest = chain.request();
        String type = oldRequest.header("type");
        if (type != null && type.equals("json")) {
            Log.i("拦截器", "json请求");
            return chain.proceed(oldRequest);
        } else {
            token = (String) SPUtils.get(context, "user_access_token_xt_news_integration", "");
            Request.Builder builder = oldRequest.newBuilder();
            // An empty or missing token sends the request with no authorization header rather than
            // a bare bearer prefix.
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader(
                        "authorization",
                        "bearer " + token);
            }

            Request newRequest = builder.build();

            // The body is read from the original request, whose body the rebuilt request shares.
            // Only its length is logged.
            String param = getBody(oldRequest);
            Log.e("tag", "HTTP:URL:" + oldRequest.url().host() + oldRequest.url().encodedPath() + "\n authorization=bearer ***" + "\n par.length=" + param.length());
            Response response = chain.proceed(newRequest);
            // Peeks at most 1 MiB (1,048,576 bytes), leaving the body readable for the caller;
            // larger bodies are counted only up to that size in the log.
            String data = response.peekBody(1024 * 1024).string();
            Log.e("TAG", "HTTP=code=" + response.code() + " data.length=" + data.length());
            return response;
        }
    }

    private String getBody(Request request) {
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        if (requestBody == null) {
            return "";
        }
        try {
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            // With no content type the body decodes as UTF-8. Otherwise the charset parameter is
            // used, and a type without one falls back to the platform default.
            if (contentType != null) {
                charset = contentType.charset(Charset.defaultCharset());
            }
            return buffer.readString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
