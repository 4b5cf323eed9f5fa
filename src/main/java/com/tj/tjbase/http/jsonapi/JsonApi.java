/*
 * Joins the configured JSON host with the bean's relative path and fetches the file through
 * BaseApi.getJson.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 读取静态 json；未配置 jsonHost 时直接告知不可用
 */
public class JsonApi {

    public static void jsonApiData(JsonApiBean bean, Callback.CommonCallback<String> callback, JsonCallBack jsonCallBack) {
        String jsonHost = TJBase.getInstance().getJsonHost();
        // With no host configured, jsonAvailable(false) is called, no request is made and callback
        // is never invoked.
        if (TextUtils.isEmpty(jsonHost)) {
            jsonCallBack.jsonAvailable(false);
            return;
        }
        // The host and path are joined without a separator, so the host must end with "/".
        BaseApi.ReqParams params = new BaseApi.ReqParams(jsonHost + bean.getJsonPath(), false);
        BaseApi.getJson(params, callback, jsonCallBack);
    }
}
