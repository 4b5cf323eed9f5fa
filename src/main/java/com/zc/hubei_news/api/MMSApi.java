/*
 * Comment posting endpoints under mms/. Each method builds ReqParams, adds the comment fields as
 * POST body parameters, attaches the user through setUserInfoId, and posts. The two endpoints
 * answer in different shapes, so callers must parse each response on its own terms.
 */
package com.zc.hubei_news.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 媒资接口（mms/）：爆料评论、电视频道评论。
 */
public class MMSApi extends BaseApi {

    private static final String MMS = "mms/";

    /**
     * 评论爆料，返回 {"success":true}
     */
    public static Callback.Cancelable saveComment(int type, int id, String comment, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams(MMS + "saveComment");
        // type and id together identify the item being commented on. Both go in the body along
        // with the text.
        params.addBodyParameter("type", type);
        params.addBodyParameter("id", id);
        params.addBodyParameter("comment", comment);
        setUserInfoId(params);
        return post(params, callback);
    }

    /**
     * 评论电视频道，返回 {"result":"1"}
     */
    public static Callback.Cancelable addLiveComment(int channelId, String comment, Callback.CommonCallback<String> callback) {
        // Only the channel and text are sent; the user comes from setUserInfoId.
        ReqParams params = getReqParams(MMS + "addLiveComment");
        params.addBodyParameter("channelId", channelId);
        params.addBodyParameter("comment", comment);
        setUserInfoId(params);
        return post(params, callback);
    }
}
