/*
 * Builds GET requests for the media endpoints. Every method starts from getMediaParams, which adds
 * the shared path prefix, the fixed node code and, when logged in, the user id. Each method then
 * adds its own query parameters and paging and hands off to BaseApi.get with the caller's
 * callback. Responses arrive as raw strings for MediaSubJsonParser.
 */
package com.tj.tjmediasub.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 自媒体接口（xUtils）
 */
public class MediaSubApi extends BaseApi {

    /**
     * Sent as nodeCode with every request built here.
     */
    private static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    private static ReqParams getMediaParams(String path) {
        ReqParams params = getReqParams("member/anonymous/amc/" + path);
        params.addQueryStringParameter("nodeCode", NODE_CODE);
        User user = User.getInstance();
        // userId is added only for a logged-in user; otherwise the parameter is left out.
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("userId", user.getUserId());
        }
        return params;
    }

    /**
     * 自媒体分类列表
     */
    public static void getSelfMediaCategoryList(Callback.CommonCallback<String> callback) {
        ReqParams params = getMediaParams("getSelfMediaCategory");
        // flag is always 0 for this list.
        params.addQueryStringParameter("flag", 0);
        get(params, callback);
    }

    /**
     * 分类下的自媒体号
     */
    public static void listSelfMediaFreChannel(int categoryId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getMediaParams("listSelfMediaFreChannel");
        params.addQueryStringParameter("categoryId", categoryId);
        // Paging values come from the caller's Page at call time, so the caller moves it to the
        // first or next page before calling.
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 按关键字搜索自媒体号
     */
    public static void searchSelfMedia(String keyWord, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getMediaParams("searchSelfMedia");
        params.addQueryStringParameter("keyWord", keyWord);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 我订阅的自媒体号
     */
    public static void getMySubscribeSelfMedia(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getMediaParams("getMySubscribeSelfMedia");
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 自媒体号详情
     */
    public static void getSelfMediaFreChannel(String id, Callback.CommonCallback<String> callback) {
        ReqParams params = getMediaParams("getSelfMediaFreChannel");
        // The id goes out as the string given, without parsing.
        params.addQueryStringParameter("id", id);
        get(params, callback);
    }
}
