/*
 * Sends the app's HTTP requests and manages its login tokens. Callback-style calls go through
 * request(), which logs the URL with its parameters, wraps the caller's callback in ProxyCallBack
 * and keeps the returned handle in one static field. ProxyCallBack AES-decrypts each successful
 * body unless a JsonCallBack is attached. loadData first asks JsonApi for locally stored JSON and
 * falls back to a POST only when that reports the data unavailable. The RxJava flows get anonymous
 * tokens or refresh them, save them to SharedPreferences, update the User singleton and post click
 * and score statistics.
 */
package com.tj.tjbase.http;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;
import com.tj.tjbase.http.safetyapi.AppKeySignHelper;
import com.tj.tjbase.http.safetyapi.EncryptUtils;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxError;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.RsaUtils;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StrMd5;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseApi {
    /**
     * Tag used by logI and logE and by the certificate log in getSSLContext; the other methods log
     * under their own literal tags.
     */
    public final static String TAG = BaseApi.class.getSimpleName();
    /**
     * Escaped title from the most recent clickPlayCount call; that call's emitter reads it when
     * subscribed, so every call shares this one static value.
     */
    private static String titleStr = "";

    /**
     * 30 000 ms, applied as the connect timeout by getReqParams and loadPagingData.
     */
    public static final int TIMEOUT = 30 * 1000;

    /**
     * When true, ProxyCallBack passes every success body that has no JsonCallBack through
     * AppKeySignHelper.getAesDecryptStr before handing it to the caller.
     */
    public static final boolean IS_SAFETY = true;//是否开启高安全模式

    /**
     * Overwritten by every request() call, so it only ever refers to the most recently started
     * request.
     */
    private static Callback.Cancelable cancelable = null;//请求体

    private static String anonymousToken = "";//匿名用户Token
    private static String newToken = "";//新token
    /**
     * Written by isAnonyMous, useAnonymousLogin and useAnonymousLoginSync; the two login methods
     * reset it to false and set it to true only inside their success handlers.
     */
    private static boolean isAnonymous = false;//是否匿名登录
    /**
     * Assigned only by getSSLContext once its TLS context has been initialised.
     */
    private static SSLContext mSSLContext = null;

    private static void logI(String msg) {
        Log.i(TAG, msg);
    }

    private static void logE(String msg) {
        Log.e(TAG, msg);
    }


    /**
     * get 调用接口
     */
    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        // The method is set on the params before request() so that isGetMethod() is true, and
        // RequestUrl.getFullUrl therefore logs the query-string parameters.
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback, null);
    }

    /**
     * get 调用接口
     */
    public static Callback.Cancelable getJson(ReqParams params, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        // Same as get(), but the JsonCallBack tells ProxyCallBack to skip AES decryption and
        // report whether a body arrived, so the caller can fall back to the network.
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback, jsonCallBack);
    }

    /**
     * post 提交接口
     */
    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        // With POST set, getFullUrl logs the body parameters instead; parameters added with
        // addQueryStringParameter do not appear in that log line.
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback, null);
    }

    /**
     * 网络请求方法 --> 网络
     */
    private static Callback.Cancelable request(HttpMethod method, ReqParams params, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        // Logged before sending; getFullUrl picks query or body parameters from the method already
        // set on params.
        logI(RequestUrl.getFullUrl(params));
        ProxyCallBack requestCallBack = new ProxyCallBack(callback, params, jsonCallBack);
        // xUtils runs the request asynchronously and reports through the proxy; the handle is both
        // returned and stored in the static cancelable field.
        cancelable = x.http().request(method, params, requestCallBack);
        return cancelable;
    }

    /**
     * 代理callback
     */
    public static class ProxyCallBack extends CallBack<String> {
        /**
         * Caller's callback, which may be null (updatePicReportData passes null), so every
         * forwarding path below checks it before use.
         */
        private Callback.CommonCallback<String> callback;
        private JsonCallBack jsonCallBack;

        /**
         * The params argument is accepted but not kept; only the two callbacks are stored.
         */
        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams params, JsonCallBack jsonCallBack) {
            this.callback = callback;
            this.jsonCallBack = jsonCallBack;

        }

        @Override
        public BaseModel checkToken() {
            // No behaviour of its own; it returns whatever the parent CallBack returns.
            return super.checkToken();
        }

        @Override
        public void onSuccess(String s) {
            // The parent handler runs first, then the body goes to exactly one of the two paths
            // below.
            super.onSuccess(s);
            // JSON-cache path: an empty body reports unavailable and does not reach the callback,
            // so loadData's fallback request supplies the data instead; a non-empty body is
            // delivered without decryption.
            if (jsonCallBack != null) {
                if (TextUtils.isEmpty(s)) {// 获取失败
                    jsonCallBack.jsonAvailable(false);
                } else {// 获取成功
                    jsonCallBack.jsonAvailable(true);
                    callback.onSuccess(s);
                }
            } else {
                if (callback != null) {
                    // Network path: since IS_SAFETY is true, the body is decrypted first, so
                    // callers always receive plain text from the server.
                    if (IS_SAFETY) {//统一接口数据解密
                        s = AppKeySignHelper.getAesDecryptStr(s);
                        logE("解密后的数据==>" + s);
                    }
                    callback.onSuccess(s);
                }
            }
        }

        @Override
        public void onError(Throwable e, boolean b) {
            super.onError(e, b);
            e.printStackTrace();
            // With a JsonCallBack, an error is turned into jsonAvailable(false) and the caller's
            // onError is not called, so a failed local read only triggers the fallback.
            if (jsonCallBack != null) {
                jsonCallBack.jsonAvailable(false);
            } else {
                if (callback != null) {
                    callback.onError(e, b);
                }
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
            // Cancellation and finish are forwarded in both modes, whether or not a JsonCallBack
            // is present.
            if (callback != null)
                callback.onCancelled(cex);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null)
                callback.onFinished();
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Progress events reach the caller only if its callback also implements
            // ProgressCallback; the instanceof check makes the unchecked cast below hold.
            if (callback != null && callback instanceof Callback.ProgressCallback<?>) {
                ((Callback.ProgressCallback<String>) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof Callback.ProgressCallback<?>) {
                ((Callback.ProgressCallback<String>) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long count, long current, boolean flag) {
            super.onLoading(count, current, flag);
            if (callback != null && callback instanceof Callback.ProgressCallback<?>) {
                ((Callback.ProgressCallback<String>) callback).onLoading(count, current, flag);
            }
        }
    }


    /**
     * 安全App Key 请求工具类
     */
    public static class AppKeySign {
        /**
         * Builds a signature by merging query and body parameters into a TreeMap, so keys come out
         * in sorted order, then appending timestamp, appkey, noncestr and clientid and hashing the
         * result with SHA-512. Null params give an empty string. For example, query b=2 and body
         * a=1 become {a=1, b=2} before AppKeySignHelper.combinationParam joins them. If there are
         * no parameters the hashed text starts directly with "timestamp=".
         */
        public static String getAuthToken(ReqParams params, String timestamp, String appKey, String noncestr, String clientId) {
            if (params == null)
                return "";
            String authToken = "";
            SortedMap<String, String> treeMap = new TreeMap<>();
            List<KeyValue> paramsQuery = new ArrayList<>();
            List<KeyValue> stringParams = params.getQueryStringParams();
            if (stringParams != null && stringParams.size() > 0) {
                // Query parameters are added first, so when a key also appears in the body, the
                // body value replaces it in the TreeMap.
                paramsQuery.addAll(stringParams);
            }
            List<KeyValue> stringBody = params.getBodyParams();
            if (stringBody != null && stringBody.size() > 0) {
                paramsQuery.addAll(stringBody);
            }
            // 参数组装
            if (paramsQuery.size() > 0) {
                for (int i = 0; i < paramsQuery.size(); i++) {
                    KeyValue params2 = paramsQuery.get(i);
                    // Values are the strings from getValueStr; a repeated key keeps only the last
                    // value put.
                    treeMap.put(params2.key, params2.getValueStr());
                }
                authToken = AppKeySignHelper.combinationParam(treeMap);
            }
            logE("请求参数==>" + authToken);
            authToken = authToken + "timestamp=" + timestamp //
                    + "&appkey=" + appKey //
                    + "&noncestr=" + noncestr //
                    + "&clientid=" + clientId;
            // The string is hashed only after the four fixed fields are appended, so their order
            // must match what the server expects.
            authToken = EncryptUtils.encryptDataWithSHA512(authToken);
            logE("加密完成==>" + authToken);
            return authToken;
        }
    }

    /**
     * 创建 SSL证书
     *
     * @param context 上下文
     * @return SSL证书
     */
    public static SSLContext getSSLContext(Context context) {
        // Builds a TLS context that trusts just the X.509 certificate bundled in the app's assets.
        // The certificate goes into an empty key store under alias "trust", and that store feeds
        // the trust manager factory. Any exception is printed and null is returned; mSSLContext is
        // replaced only once getInstance("TLS") succeeds.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getAssets().open("jimussl.crt");
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
                Log.i(TAG, ca.getPublicKey().toString());
            } finally {
                // Closed in finally so the asset stream is released even when certificate parsing
                // throws.
                caInput.close();
            }
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null initialises an empty store; setCertificateEntry would throw on a
            // store that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            mSSLContext = SSLContext.getInstance("TLS");
            mSSLContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return mSSLContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步请求
     */
    protected static String syncHttp(RequestParams params) {
        // Blocks the calling thread until xUtils returns the body; any Throwable is printed and
        // turned into a null result.
        try {
            return x.http().getSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * 网络请求路径参数
     */
    public static class RequestUrl {
        /**
         * Builds a display URL for logging: the URI plus "?k=v&..." taken from the query
         * parameters for GET or the body parameters otherwise. For example, a GET to /x with a=1
         * and b=2 gives "/x?a=1&b=2"; deleteCharAt removes the trailing "&". With no parameters it
         * returns just the URI, and null params give "". Values are not URL-encoded.
         */
        public static String getFullUrl(ReqParams params) {
            StringBuilder stringBuilder = new StringBuilder();
            if (params != null) {
                List<KeyValue> parameters;
                if (params.isGetMethod()) {
                    parameters = params.getQueryStringParams();
                } else {
                    parameters = params.getBodyParams();
                }
                if (parameters != null && parameters.size() > 0) {
                    stringBuilder.append("?");
                    for (int i = 0; i < parameters.size(); i++) {
                        KeyValue keyValue = parameters.get(i);
                        String k = keyValue.key;
                        String v = keyValue.getValueStr();
                        stringBuilder.append(k).append("=").append(v).append("&");
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                return params.getUri() + stringBuilder;
            }
            return "";
        }
    }

    /**
     * 自定义 ReqParams
     */
    public static class ReqParams extends RequestParams {

        /**
         * Every request built with this constructor gets three headers: requestTime (current epoch
         * milliseconds), deviceId, and token = MD5(deviceId + "$" + encryptKey + "$" +
         * requestTime), where encryptKey is itself the MD5 of a fixed key and the same
         * requestTime. Because the time is captured once, all three headers share one timestamp.
         */
        public ReqParams(String url) {
            super(url);
            String requestTime = String.valueOf(System.currentTimeMillis());
            this.addHeader("requestTime", requestTime);

            Context context = TJBase.getInstance().getContext();
            String encryptKey = StrMd5.MD5("EXCHANGE_KEY_PLACEHOLDER" + "$" + requestTime);
            String deviceId;

            // With phone-state permission the Android ID is used; otherwise a stored value stands
            // in for it.
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                deviceId = DeviceUtils.getAndroidID();
            } else {
                // Without the permission, a yyyyMMddHHmmss timestamp is created on the first
                // request and saved, so later requests send the same deviceId until app data is
                // cleared.
                deviceId = SPUtils.getString(context, "first_install_time_stamp_for_xt_news_integration", "");
                if (StringUtil.isEmpty(deviceId)) {
                    // The fixed locale keeps the formatted digits independent of the device's
                    // language settings.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    deviceId = sdf.format(new Date());
                    SPUtils.put(context, "first_install_time_stamp_for_xt_news_integration", deviceId);
                }
            }

            this.addHeader("deviceId", deviceId);
            this.addHeader("token", StrMd5.MD5(deviceId + "$" + encryptKey + "$" + requestTime));
        }

        /**
         * This constructor sets the URL only; none of the headers added by the one-argument
         * constructor are set.
         */
        public ReqParams(String url, boolean safeApi) {
            super(url);
        }

        public void setEnableDES(boolean enableDES) {
        }

        public void setEnableAuthToken(boolean enableAuthToken) {
        }

        /**
         * String.valueOf returns a String, so this call binds to the inherited String overload
         * instead of recursing; a null value is sent as the text "null".
         */
        public void addBodyParameter(String name, Object value) {
            addBodyParameter(name, String.valueOf(value));
        }

        /**
         * Like addBodyParameter: numbers and other objects are turned into strings, and null
         * becomes "null".
         */
        public void addQueryStringParameter(String name, Object value) {
            addQueryStringParameter(name, String.valueOf(value));
        }

        /**
         * HashMap order is unspecified, so the parameter order in the request and its log can
         * vary; the map must not be null.
         */
        public void addQueryMap(HashMap<String, Object> params){
            for (String key : params.keySet()) {
                addQueryStringParameter(key, params.get(key));
            }
        }

        public void addBodyMap(HashMap<String, Object> params){
            for (String key : params.keySet()) {
                addBodyParameter(key, params.get(key));
            }
        }

        /**
         * Reads the method set by get(), getJson() or post(), so it is only meaningful after one
         * of those has run.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }
    }

    /**
     * 上报热点数据 pics字段是接口返回的jsonfield字段
     */
    private static void reportPics(String json) {
        // Reads a "picIds" field from a JSON object response and, when it is non-empty, reports it
        // with updatePicReportData. Empty input and text not starting with "{" are ignored, and
        // any parsing exception is printed and swallowed.
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            } else {
                if (!json.startsWith("{")) {
                    return;
                }
            }
            JSONObject jsonObject = BaseJsonParser.filterData(json);
            String picIds = null;
            if (jsonObject.has("picIds")) {
                picIds = jsonObject.getString("picIds");
            }
            if (TextUtils.isEmpty(picIds)) {
                return;
            }
            updatePicReportData(picIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入消息节点code
     */
    protected static void setNodeCode(ReqParams reqParams){
        // nodeCode is added only when a Node is stored; otherwise the request goes out without it.
        Node node = ConfigKeep.getNode();
        if (node != null){
            reqParams.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    /**
     * 《在集团应用类接口中选填，一般配合用户token，在老接口中的memberId参数》
     */
    protected static void setUserInfoId(ReqParams reqParams) {
        // Sends the logged-in user's id under the name memberId; when no user is logged in,
        // nothing is added.
        User userInfo = User.getInstance();
        if (userInfo != null && userInfo.isLogined()) {
            reqParams.addQueryStringParameter("memberId", userInfo.getUserId());
        }
    }

    /**
     * 上报热点数据
     * 请求url - /updatePicReportData
     *
     * @param picIds
     */
    public static Callback.Cancelable updatePicReportData(String picIds) {
        // Returns null and sends nothing when either picIds or the stored node code is empty;
        // otherwise it sends a GET with a null callback, which ProxyCallBack tolerates.
        String uniqueCode = ConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(picIds) || TextUtils.isEmpty(uniqueCode)) {
            return null;
        }
        ReqParams reqParams = getReqParams("updatePicReportData");
        reqParams.addQueryStringParameter("uniqueCode", uniqueCode);
        reqParams.addQueryStringParameter("picIds", picIds);
        return get(reqParams, null);
    }

    /**
     * 获取基础参数配置
     */
    protected static ReqParams getReqParams(String url) {
        // The path is appended directly to the configured host with no separator added, so host
        // and path must already join correctly; retries are off and the connect timeout is
        // TIMEOUT.
        ReqParams reqParams = new ReqParams(TJBase.getInstance().getHost() + url);
        reqParams.setMaxRetryCount(0);//重试次数
        reqParams.setConnectTimeout(TIMEOUT);//超时时间
        reqParams.setEnableAuthToken(true);
        return reqParams;
    }

    /**
     * 分页参数 page
     */
    public static void setPageParams(ReqParams params, Page page) {
        // Page numbers go through the Object overload, so ints are sent as decimal strings.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    // TODO ======================================= 以上统一管理 ==========================================

    /**
     * 加载数据
     *
     * @param url      数据地址
     * @param params   参数列表
     * @param page     分页
     * @param callback 数据回调
     */
    public static void loadData(final String url, final Map<String, String> params, Page page, Callback.CommonCallback<String> callback) {
        // Handles only URLs containing one of three markers; for any other URL nothing is
        // requested and the callback is never called. For each marker it asks JsonApi for locally
        // stored data first and calls loadPagingData with the same url, params and callback only
        // when the JsonCallBack reports false.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        /* 获取本地数据 */
        if (url.contains("getColumnHomePageData")) {
            //栏目主页本地数据
            String column = getValueByKey(params, "column");
            // A missing or empty "column" leaves the id at 0; a non-numeric value makes parseInt
            // throw NumberFormatException out of loadData.
            int columnId = 0;
            if (!TextUtils.isEmpty(column)) {
                columnId = Integer.parseInt(column);
            }
            JsonApiBean jsonApiModel = new JsonApiBean(JsonAddress.columnHomePageData);
            jsonApiModel.setId(columnId);
            jsonApiModel.setPage(page);
            JsonApi.jsonApiData(jsonApiModel, callback, new JsonCallBack() {
                @Override
                public void jsonAvailable(boolean available) {
                    if (!available) {
                        loadPagingData(url, params, callback);
                    }
                }
            });
        } else if (url.contains("getHomePageData")) {
            //首页本地数据
            JsonApiBean jsonApiModel = new JsonApiBean(JsonAddress.homePageData);
            // The home page request carries no id or page, unlike the column and activity
            // requests.
            JsonApi.jsonApiData(jsonApiModel, callback, new JsonCallBack() {
                @Override
                public void jsonAvailable(boolean available) {
                    if (!available) {
                        loadPagingData(url, params, callback);
                    }
                }
            });
        } else if (url.contains("listActivity")) {
            //活动列表
            JsonApiBean jsonApiModel = new JsonApiBean(JsonAddress.listActivity);
            jsonApiModel.setPage(page);
            JsonApi.jsonApiData(jsonApiModel, callback, new JsonCallBack() {
                @Override
                public void jsonAvailable(boolean available) {
                    if (!available) {
                        loadPagingData(url, params, callback);
                    }
                }
            });
        }
    }

    /**
     * 获取Key值
     */
    private static String getValueByKey(Map<String, String> params, String key) {
        // Returns "" for a null or empty map and for a missing key; a key mapped to null returns
        // null.
        if (params == null || params.size() <= 0) {
            return "";
        }
        if (params.containsKey(key)) {
            return params.get(key);
        }
        return "";
    }

    /**
     * 分页加载数据
     *
     * @param url      请求地址
     * @param params   参数
     * @param callback 回调
     */
    private static void loadPagingData(final String url, final Map<String, String> params, Callback.CommonCallback<String> callback) {
        // Unlike getReqParams, this treats url as a complete address and does not prefix the host,
        // but it uses the same zero-retry and timeout settings.
        ReqParams requestParams = new ReqParams(url);
        requestParams.setMaxRetryCount(0);//重试次数
        requestParams.setConnectTimeout(TIMEOUT);//超时时间
        requestParams.setEnableAuthToken(true);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url + "?");
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entryMap = iterator.next();
                String key = entryMap.getKey();
                if (!TextUtils.isEmpty(key)) {
                    String value = entryMap.getValue();
                    // Entries with an empty key are skipped and empty values are sent as ""; they
                    // go into the query string even though the request is a POST.
                    requestParams.addQueryStringParameter(key, TextUtils.isEmpty(value) ? "" : value);
                    stringBuilder.append(key).append("=").append(value).append("&");
                }
            }
        }
        // The builder exists only for this log line; deleteCharAt removes the trailing "&", or the
        // "?" when no parameter was added, so {a=1} logs "url?a=1".
        Log.i("PagingListDataWrap", "" + stringBuilder.deleteCharAt(stringBuilder.length() - 1));
        post(requestParams, callback);
    }

    /**
     * 内容点赞
     *
     * @param contentType 内容类型
     * @param contentId   内容ID
     */
    public static void addTopDataByContent(int contentType, Object contentId, Callback.CommonCallback<String> callback) {
        // Content type and id are sent as query parameters of a GET; contentId goes through
        // String.valueOf.
        ReqParams reqParams = getReqParams("addTopDataByContent");
        reqParams.addQueryStringParameter("contentType", contentType);
        reqParams.addQueryStringParameter("contentId", contentId);
        get(reqParams, callback);
    }

    public static void addTopDataComment(Object commentId, Callback.CommonCallback<String> callback) {
        // Comment likes use the same GET pattern, keyed only by commentId.
        ReqParams reqParams = getReqParams("addTopDataComment");
        reqParams.addQueryStringParameter("commentId", commentId);
        get(reqParams, callback);
    }

    /**
     * 加入会员收藏
     */
    public static void addMemberCollect(Context context,HashMap<String, Object> map, Callback.CommonCallback<String> callback) {
        // Map entries, userId, deviceId and nodeCode are all sent as query-string parameters of
        // this POST; userId and deviceId are left out when not logged in or without phone
        // permission.
        ReqParams reqParams = getReqParams("addMemberCollect");
        reqParams.addQueryMap(map);
        setUserId(reqParams);
        setDeviceId(reqParams, context);
        setNodeCode(reqParams);
        post(reqParams, callback);
    }

    /**
     * 取消会员收藏
     */
    public static void cancelMemberCollect(Context context,HashMap<String, Object> map, Callback.CommonCallback<String> callback) {
        // Builds the same parameters as addMemberCollect against the cancel endpoint.
        ReqParams reqParams = getReqParams("cancelMemberCollect");
        reqParams.addQueryMap(map);
        setUserId(reqParams);
        setDeviceId(reqParams, context);
        setNodeCode(reqParams);
        post(reqParams, callback);
    }
    /**
     * 查询文章是否收藏
     */
    public static void checkMemberCollect(Context context,HashMap<String, Object> map, Callback.CommonCallback<String> callback) {
        // Same as the add and cancel calls except that no nodeCode is added.
        ReqParams reqParams = getReqParams("checkMemberCollect");
        reqParams.addQueryMap(map);
        setUserId(reqParams);
        setDeviceId(reqParams, context);
        post(reqParams, callback);
    }

    /**
     * 《在SSO接口中使用，一般为ssoId或userId。用户收藏、订阅等接口中用于区分用户》
     */
    protected static void setUserId(ReqParams reqParams) {
        // Uses the same getUserId() value as setMemberId and setUserInfoId; only the parameter
        // name differs, and it is added only for a logged-in user.
        User userInfo = User.getInstance();
        if (userInfo != null && userInfo.isLogined()) {
            reqParams.addQueryStringParameter("userId", userInfo.getUserId());
        }
    }

    /**
     * 《在SSO接口中便于统计热点服务，一般为memberId。服务不挂在SSO却用于统计的接口中使用，一般配合用户token》
     */
    protected static void setMemberId(ReqParams reqParams) {
        // Same logic as setUserInfoId: memberId is added only for a logged-in user.
        User userInfo = User.getInstance();
        if (userInfo != null && userInfo.isLogined()) {
            reqParams.addQueryStringParameter("memberId", userInfo.getUserId());
        }
    }

    /**
     * 设备号
     */
    protected static void setDeviceId(ReqParams reqParams, Context context) {
        // Without phone-state permission no deviceId query parameter is added; the deviceId header
        // from ReqParams is still sent.
        boolean is_phone_permission = PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
        if (is_phone_permission) {
            reqParams.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID());
        }
    }

    /**
     * Builds an RxJava error handler for expired tokens. An error whose message contains "401"
     * anywhere, or an InvalidTokenException, is answered with a new token request: anonymous when
     * the stored login status is 1 (also the default when unset), refresh otherwise. Any other
     * error is passed on unchanged with Observable.error.
     */
    public static Function<Throwable, ObservableSource<?>> detectionTokenStatus(final CompositeDisposable compositeDisposable) {
        return (Function<Throwable, ObservableSource<?>>) throwable -> {
            String message = throwable.getMessage();
            Log.e("token异常处理", String.valueOf(message));
            if(message != null && message.contains("401")) {
                Log.e("Token ", "401异常");
                if (ConfigKeep.getInt("user_login_status",1) == 1){
                    return refreshAnonymousToken();
                } else {
                    return refreshToken();
                }
            } else if (throwable instanceof RxError.InvalidTokenException) {
                if (ConfigKeep.getInt("user_login_status",1) == 1){
                    return refreshAnonymousToken();
                } else {
                    return refreshToken();
                }
            }
            return Observable.error(throwable);
        };
    }

    /**
     * 获取匿名用户Token
     */
    private static Observable<TokenBean> refreshAnonymousToken() {
        // Requests an anonymous token with a password grant whose password is the RSA-encrypted
        // Android ID. The sign is the MD5 of the fields joined in a fixed order: client id,
        // secret, username, the unencrypted Android ID, grant type, verifyCodeType, node code,
        // platformFlag, time and app code.
        Context context = TJBase.getInstance().getContext();
        Map<String, Object> map = new HashMap<>();
        map.put("client_id", "member"); //客户端id
        map.put("client_secret", "CLIENT_SECRET_PLACEHOLDER"); //客户端密钥
        map.put("username", "anonymous");
        map.put("password", RsaUtils.passwordEncryption(DeviceUtils.getAndroidID()));
        map.put("grant_type", "password");
        map.put("verifyCodeType", 0);
        // Captured once so that the time sent in the map and the time hashed into the sign are
        // identical.
        long currentTimeMillis = System.currentTimeMillis();
        map.put("time", currentTimeMillis);//时间戳
        map.put("nodeCode", "NODE_CODE_PLACEHOLDER");
        map.put("platformFlag", 0);
        map.put("appCode", "APP_CODE_PLACEHOLDER");
        // Because a String comes first, the "+ 0" terms append the character "0", so "password" +
        // 0 becomes "password0", not a numeric sum.
        String signBeforeMD5 = "member" +
                "CLIENT_SECRET_PLACEHOLDER" +
                "anonymous" +
                DeviceUtils.getAndroidID() +
                "password" + 0 +
                "NODE_CODE_PLACEHOLDER" + 0 +
                currentTimeMillis +
                "APP_CODE_PLACEHOLDER";
        String sign = StrMd5.MD5(signBeforeMD5);
        map.put("sign", sign);
        return BaseModel.instance().getToken(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .doOnNext(bean -> {
                    // Tokens and user id are saved only for a non-empty access token; login status
                    // is set to 1, which makes detectionTokenStatus choose the anonymous flow next
                    // time.
                    if (!TextUtils.isEmpty(bean.getAccess_token())) {
                        //保存access_token和refresh_token
                        Log.e("Api ", "匿名登录成功");
                        Log.e("Api ", "userId = " + bean.getId());
                        SPUtils.put(context, "user_access_token_xt_news_integration", bean.getAccess_token());
                        SPUtils.put(context, "user_refresh_token_xt_news_integration", bean.getRefresh_token());
                        SPUtils.put(context, "user_login_status", 1);
                        //更新本地的userId
                        User user = User.getInstance();
                        user.setUserId(bean.getId());
                        SharedUser sharedUser = new SharedUser(context);
                        sharedUser.writeUserInfo(user);
                    }
                });
    }

    /**
     * 刷新Token
     */
    private static Observable<TokenBean> refreshToken() {
        Context context = TJBase.getInstance().getContext();
        // An empty string is sent when no refresh token is stored.
        String refresh_token = (String) SPUtils.get(context, "user_refresh_token_xt_news_integration", "");
        Map<String, Object> map = new HashMap<>();
        map.put("client_id", "member"); //客户端id
        map.put("client_secret", "CLIENT_SECRET_PLACEHOLDER"); //客户端密钥
        map.put("grant_type", "refresh_token");
        map.put("refresh_token", refresh_token);
        Log.e("Token ", "刷新token");
        // On success only the two tokens are replaced; login status and user id stay as they were.
        return BaseModel.instance().getToken(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .doOnError(throwable -> {
                })
                .doOnNext(bean -> {
                    if (!TextUtils.isEmpty(bean.getAccess_token())) {
                        //保存access_token和refresh_token
                        Log.e("Api ", "刷新token成功！");
                        Log.e("Api ", "userId = " + bean.getId());
                        SPUtils.put(context, "user_access_token_xt_news_integration", bean.getAccess_token());
                        SPUtils.put(context, "user_refresh_token_xt_news_integration", bean.getRefresh_token());
                    }
                });
    }

    //匿名用户登录使用
    public static boolean isToken() {
        // True whenever a non-empty access token is stored, whether it came from anonymous login
        // or refresh.
        Context context = TJBase.getInstance().getContext();
        String token = (String) SPUtils.get(context, "user_access_token_xt_news_integration", "");
        if (TextUtils.isEmpty(token)) {
            Log.e("UserApi ", "Token为空");
            return false;
        } else {
            Log.e("UserApi ", "Token已有token");
            return true;
        }
    }

    /**
     * 判断是否之前是匿名用户登录
     */
    public static boolean isAnonyMous(CompositeDisposable compositeDisposable) {
        //本地不存在Token  需要使用匿名账号登录
        if (!isToken()) {
            // Only starts anonymous login when no token is stored; an existing token of any kind
            // counts as anonymous here.
            isAnonymous = useAnonymousLogin(compositeDisposable);
        } else {
            Log.e("UserApi ", "本地已有token");
            isAnonymous = true;
        }
        return isAnonymous;
    }

    /**
     * 使用匿名账号登录
     */
    public static boolean useAnonymousLogin(final CompositeDisposable compositeDisposable) {
        // Reset first; only the onNext handler below sets it back to true, after a non-empty
        // access token has been saved.
        isAnonymous = false;
        Context context = TJBase.getInstance().getContext();
        // The request map, including its timestamp and sign, is built inside create, so it is
        // computed when the chain is subscribed rather than when this method is called.
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("client_id", "member"); //客户端id
                map.put("client_secret", "CLIENT_SECRET_PLACEHOLDER"); //客户端密钥
                map.put("username", "anonymous");
                map.put("password", RsaUtils.passwordEncryption(DeviceUtils.getAndroidID()));
                map.put("grant_type", "password");
                map.put("verifyCodeType", 0);
                long currentTimeMillis = System.currentTimeMillis();
                map.put("time", currentTimeMillis);//时间戳
                map.put("nodeCode", "NODE_CODE_PLACEHOLDER");
                map.put("platformFlag", 0);
                map.put("appCode", "APP_CODE_PLACEHOLDER");
                String signBeforeMD5 = "member" +
                        "CLIENT_SECRET_PLACEHOLDER" +
                        "anonymous" +
                        DeviceUtils.getAndroidID() +
                        "password" + 0 +
                        "NODE_CODE_PLACEHOLDER" + 0 +
                        currentTimeMillis +
                        "APP_CODE_PLACEHOLDER";
                String sign = StrMd5.MD5(signBeforeMD5);
                map.put("sign", sign);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<TokenBean>>() {
            @Override
            public ObservableSource<TokenBean> apply(Map<String, Object> map) {
                return BaseModel.instance().getToken(map);
            }
        }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<TokenBean>() {

                    @Override
                    public void onNext(TokenBean bean) {
                        super.onNext(bean);
                        if (!TextUtils.isEmpty(bean.getAccess_token())) {
                            Log.e("Api ", "匿名登录成功");
                            Log.e("Api ", "userId = " + bean.getId());
                            //保存access_token和refresh_token
                            SPUtils.put(context, "user_access_token_xt_news_integration", bean.getAccess_token());
                            SPUtils.put(context, "user_refresh_token_xt_news_integration", bean.getRefresh_token());
                            //记录登录模式
                            SPUtils.put(context, "user_login_status", 1);
                            //更新本地的userId
                            User user = User.getInstance();
                            user.setUserId(bean.getId());
                            SharedUser sharedUser = new SharedUser(context);
                            sharedUser.writeUserInfo(user);
                            // The theme is fetched with the new anonymous token only when no theme
                            // JSON is stored yet.
                            String appTheme = (String) SPUtils.get(context, "app_theme_json", "");
                            //如果本地的主题为空  用匿名用户再次获取主题  在存入本地
                            if (TextUtils.isEmpty(appTheme)) {
                                getAppThemeTotalStyle(compositeDisposable);
                            }
                            isAnonymous = true;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));

        return isAnonymous;
    }

    /**
     * Same login as useAnonymousLogin, except that the map and sign are built right away and the
     * saving happens in doOnNext; errors are only printed.
     */
    public static boolean useAnonymousLoginSync(final CompositeDisposable compositeDisposable) {
        isAnonymous = false;
        Context context = TJBase.getInstance().getContext();
        final Map<String, Object> map = new HashMap<>();
        map.put("client_id", "member"); //客户端id
        map.put("client_secret", "CLIENT_SECRET_PLACEHOLDER"); //客户端密钥
        map.put("username", "anonymous");
        map.put("password", RsaUtils.passwordEncryption(DeviceUtils.getAndroidID()));
        map.put("grant_type", "password");
        map.put("verifyCodeType", 0);
        long currentTimeMillis = System.currentTimeMillis();
        map.put("time", currentTimeMillis);//时间戳
        map.put("nodeCode", "NODE_CODE_PLACEHOLDER");
        map.put("platformFlag", 0);
        map.put("appCode", "APP_CODE_PLACEHOLDER");
        String signBeforeMD5 = "member" +
                "CLIENT_SECRET_PLACEHOLDER" +
                "anonymous" +
                DeviceUtils.getAndroidID() +
                "password" + 0 +
                "NODE_CODE_PLACEHOLDER" + 0 +
                currentTimeMillis +
                "APP_CODE_PLACEHOLDER";
        String sign = StrMd5.MD5(signBeforeMD5);
        map.put("sign", sign);

        compositeDisposable.add(BaseModel.instance().getToken(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .doOnNext(bean -> {
                    if (!TextUtils.isEmpty(bean.getAccess_token())) {
                        //保存access_token和refresh_token
                        Log.e("Api ", "匿名登录成功");
                        Log.e("Api ", "userId = " + bean.getId());
                        SPUtils.put(context, "user_access_token_xt_news_integration", bean.getAccess_token());
                        SPUtils.put(context, "user_refresh_token_xt_news_integration", bean.getRefresh_token());
                        SPUtils.put(context, "user_login_status", 1);
                        //更新本地的userId
                        User user = User.getInstance();
                        user.setUserId(bean.getId());
                        SharedUser sharedUser = new SharedUser(context);
                        sharedUser.writeUserInfo(user);
                        String appTheme = (String) SPUtils.get(context, "app_theme_json", "");
                        //如果本地的主题为空  用匿名用户再次获取主题  在存入本地
                        if (TextUtils.isEmpty(appTheme)) {
                            getAppThemeTotalStyle(compositeDisposable);
                        }
                        isAnonymous = true;
                    }
                })
                .subscribe(bean -> {
                }, Throwable::printStackTrace));

        return isAnonymous;
    }

    public static void useRefreshToken(final CompositeDisposable compositeDisposable) {
        Context context = TJBase.getInstance().getContext();
        String refresh_token = (String) SPUtils.get(context, "user_refresh_token_xt_news_integration", "");
    }

    /**
     * 获取主题  样式表
     */
    public static void getAppThemeTotalStyle(final CompositeDisposable compositeDisposable) {
        // Emits the fixed app code, fetches the theme styles for it, and saves the response's data
        // object under "app_theme_json" only when the code is "200" and the data text is
        // non-empty; failures are only logged.
        final Context context = TJBase.getInstance().getContext();
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                emitter.onNext("APP_CODE_PLACEHOLDER");
                emitter.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String appCode) {
                return BaseModel.instance().getAppThemeTotalStyles(appCode);
            }
        }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String jsonStr) {
                        super.onNext(jsonStr);
                        Log.e("AppTheme ：", "获取成功" + jsonStr.toString());

                        //获取返回结果 data 中的json
                        BaseResponse result = BaseJsonParser.getNewResult(jsonStr);
                        // getNewResult's data is cast to JSONObject, so the response data must be
                        // a JSON object.
                        JSONObject data = (JSONObject) result.getData();
                        Log.e("AppTheme", "结果 " + data);
                        if (result.getCode().equals("200") && !TextUtils.isEmpty(data.toString())) {
                            SPUtils.put(context, "app_theme_json", data);
                            Log.e("AppTheme", "主题存入本地");
                        } else {
                            Log.e("AppTheme ：", "主题为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("AppTheme ：", "获取失败" + e.getMessage());
                    }
                }));
    }

    /**
     * 文章点击次数 + 文章转发数量
     */

    public static void clickPlayCount(
            final CompositeDisposable compositeDisposable,
            final String channelId,
            final String channelName,
            final String contentCreationTime,
            final int contentId,
            final String contentTitle,
            final int contentType,
            final String memberName,
            final String memberId
            ) {
        // Reports a view or share count for one piece of content. A "|" in the title is replaced
        // with its URL-encoded form before sending; null string arguments become "" (or 0 for
        // channelId), and sourceType marks the request as coming from Android.
        titleStr = contentTitle;
        try {
            if (!StringUtil.isEmpty(contentTitle)) { //针对文章标题含有"|" 的情况
                if (contentTitle.contains("|")) {
                    // URLEncoder.encode("|", "UTF-8") gives "%7C"; other characters in the title
                    // are left unescaped.
                    titleStr = contentTitle.replace("|", URLEncoder.encode("|", "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, Object>> emitter) {
                Map<String, Object> map = new HashMap<>();
                map.put("categoryType", 0);
                // A null channelId is sent as the integer 0, while a present one stays a String,
                // so the map value's type depends on the input.
                map.put("channelId", channelId == null ? 0 : channelId);
                map.put("channelName", channelName == null ? "" : channelName);
                map.put("contentCreationTime", contentCreationTime == null ? "" : contentCreationTime);
                map.put("contentId", contentId);
                map.put("contentTitle", titleStr == null ? "" : titleStr);
                map.put("contentType", contentType);
                map.put("deviceId", DeviceUtils.getAndroidID());
                map.put("deviceType", DeviceUtils.getBrand());
                map.put("nickName", memberName == null ? "" : memberName);
                map.put("sourceType", 2);//2android  1ios
                map.put("memberId", memberId == null ? "" : memberId);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) {
                return BaseModel.instance().clickPlayCount(map);
            }
        }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.d("BaseApi ", "Success : 统计访问量成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("BaseApi ", "Error : 统计访问量失败！");
                    }
                }));
    }

    /**
     * 积分管理接口
     */
    public static void addUnifiedScore(final CompositeDisposable compositeDisposable, final String code, final int contentType, final int contentId, final String contentName, final String description) {
        // Adds points for an action. contentType and contentId are sent only when non-zero, and
        // contentName only when non-empty. memberId is added whenever a User instance exists, even
        // when not logged in, unlike setUserId, which checks isLogined.
        final User user = User.getInstance();
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, Object>> emitter) {
                // Built inside create, so the user id is read when the chain is subscribed, not
                // when this method is called.
                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("description", description);

                if(contentType != 0) {
                    map.put("contentType", contentType);
                }
                if (contentId != 0) {
                    map.put("contentId", contentId);
                }
                if (!StringUtil.isEmpty(contentName)) {
                    map.put("contentName", contentName);
                }
                if(user != null ) {
                    map.put("memberId", user.getUserId());
                }
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> map) {
                return BaseModel.instance().addUnifiedScore(map);
            }
        }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        Log.d("BaseApi ", "Success : 增加积分成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("BaseApi ", "Success : 增加积分失败！");
                    }
                }));

    }

}
