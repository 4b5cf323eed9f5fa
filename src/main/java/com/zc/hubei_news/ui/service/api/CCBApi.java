/*
 * Sends HTTP requests through xUtils to a fixed payment base address. Request parameters are built
 * with no retries and a 30-second connect timeout. get and post record the method on the
 * parameters and then hand the caller's callback to ProxyCallBack, which runs the base CallBack
 * handling first and then forwards each event. getJhfwParams shows the intended sequence: build
 * parameters, add query values, then post.
 */
package com.zc.hubei_news.ui.service.api;

import com.tj.tjbase.http.CallBack;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CCBApi {

        /**
         * In milliseconds, applied as the connect timeout in getReqParams.
         */
        public final static int TIMEOUT = 30000;

        public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callBack) {
            // The method is also stored on the parameters so isGetMethod reports it correctly.
            params.setMethod(HttpMethod.GET);
            return request(HttpMethod.GET, params, callBack);
        }

        public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callBack) {
            params.setMethod(HttpMethod.POST);
            return request(HttpMethod.POST, params, callBack);
        }

        private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callBack) {
            // The caller's callback is always wrapped, even when it is null, because every
            // forwarding step checks for null first.
            return x.http().request(method, params, new ProxyCallBack(callBack, params));
        }

        public static class ProxyCallBack extends CallBack<String> {
            private Callback.CommonCallback<String> callback;

            public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params) {
                super();
                this.callback = callback;
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The stack trace is printed before the error reaches the caller's callback.
                ex.printStackTrace();
                if (callback != null) {
                    callback.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
                if (callback != null) {
                    callback.onCancelled(cex);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onWaiting() {
                super.onWaiting();
                // Waiting, started and loading events are forwarded only when the caller's
                // callback implements ProgressCallback. A plain CommonCallback receives only
                // success, error, cancel and finish.
                if (callback != null && callback instanceof Callback.ProgressCallback) {
                    ((Callback.ProgressCallback<String>) callback).onWaiting();
                }
            }

            @Override
            public void onStarted() {
                super.onStarted();
                if (callback != null && callback instanceof Callback.ProgressCallback) {
                    ((Callback.ProgressCallback<String>) callback).onStarted();
                }

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
                if (callback != null && callback instanceof Callback.ProgressCallback) {
                    ((Callback.ProgressCallback<String>) callback).onLoading(total, current, isDownloading);
                }
            }
        }

        public static class ReqParams extends RequestParams {

            public ReqParams(String uri) {
                super(uri);
            }

            /**
             * Any value is turned into text with String.valueOf, so the integer 5 becomes "5" and
             * a null becomes the text "null".
             */
            public void addBodyParameter(String key, Object value) {
                addBodyParameter(key, String.valueOf(value));
            }

            public void addQueryStringParameter(String name, Object value) {
                addQueryStringParameter(name, String.valueOf(value));
            }

            public boolean isGetMethod() {
                return getMethod() == HttpMethod.GET;
            }

        }

        private static ReqParams getReqParams(String uri) {
            ReqParams params = new ReqParams("https://payment-admin.example:8080/amc/client/" + uri);
            // With zero retries, a failed request goes straight to onError.
            params.setMaxRetryCount(0);
            params.setConnectTimeout(TIMEOUT);
            return params;
        }

        /**
         * Both values travel as query string parameters even though the request is sent as a POST.
         */
        public static void getJhfwParams(String payType,String electricType, Callback.CommonCallback<String> callBack) {
            ReqParams params = getReqParams("getJhfwParams");
            params.addQueryStringParameter("payType", payType);
            params.addQueryStringParameter("electricType",electricType);
            post(params, callBack);
        }
    }
