/*
 * Builds a GET on cis/getOtherUrl with the type as a query parameter, and the callback receives
 * the raw response string.
 */
package com.zc.hubei_news.cisapi;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 外链地址接口（cis/）。
 */
public class CisApi extends BaseApi {

    /**
     * 按类型取外链地址，返回 {"url":"…"}
     */
    public static Callback.Cancelable getOtherUrl(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("cis/getOtherUrl");
        params.addQueryStringParameter("type", type);
        // Returning the Cancelable lets the caller stop the request.
        return get(params, callback);
    }
}
