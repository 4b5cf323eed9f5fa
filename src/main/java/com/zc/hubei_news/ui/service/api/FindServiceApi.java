/*
 * Builds and sends the requests for the service home page, the full service list, saving the
 * user's chosen services and a service's details. Each request starts from getServiceReqParams,
 * which targets the host configured in TJBase, enables the auth token and adds the node code. Each
 * one is then sent with post and returns a handle that can cancel it.
 */
package com.zc.hubei_news.ui.service.api;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class FindServiceApi extends BaseApi {

    protected static ReqParams getServiceReqParams(String uri) {
        // The endpoint name is appended directly to the configured host, so the host must end
        // where the path begins.
        ReqParams params = new ReqParams(TJBase.getInstance().getHost() + uri);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30 * 1000);
        params.setEnableAuthToken(true);
        params.addQueryStringParameter("nodeCode", ConfigKeep.getNodeCode());
        return params;
    }

    /**
     * 获取app首页列表
     * @param callback
     * @return
     */
    public static Callback.Cancelable getListHomePageServiceInfo(Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("listHomePageServiceInfo");
        // memberId is sent only for a logged-in user. Anonymous requests go out without it.
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        return post(params, callback);
    }

    /**
     * 获取app全部服务列表
     * @param callback
     * @return
     */
    public static Callback.Cancelable getListAllServiceInfo(Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("listAllServiceInfo");
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        return post(params, callback);
    }

    /**
     * 保存我的服务
     * @param callback
     * @return
     */
    public static Callback.Cancelable saveServiceOptional(String data, Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("saveServiceOptional");
        // Unlike the list calls, memberId is added without a login check, and the saved selection
        // travels as the "data" query parameter.
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        params.addQueryStringParameter("data", data);
        return post(params, callback);
    }

    /**
     * 获取服务详情
     */
    public static Callback.Cancelable getServiceDetail(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("getServiceInfoDetail");
        params.addQueryStringParameter("id", id);
        return post(params, callback);
    }
}
