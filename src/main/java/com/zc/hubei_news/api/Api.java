/*
 * Static request builders for the app's member/anonymous/amc/ endpoints, plus paging lists and
 * uploads. Each method builds a ReqParams from BaseApi for its path, adds arguments, calls
 * BaseApi's get or post, and returns the Cancelable so the caller can abort. The result reaches
 * the caller only through the callback, as a String. Query parameters go with GET and body
 * parameters with POST. Uploads switch to multipart and take a ProgressCallback.
 */
package com.zc.hubei_news.api;

import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import java.io.File;

import org.xutils.common.Callback;

/**
 * App 的 xUtils 接口：在 TJBase 配置的 host 上用 ReqParams 发请求（带签名请求头，返回数据先解密）。
 */
public class Api extends BaseApi {
    public static final String TAG = "Api";

    /** member/anonymous/amc/ 下的接口 */
    private static final String AMC = "member/anonymous/amc/";

    /**
     * 地区栏目，parentId 为 0 时取一级地区
     */
    public static Callback.Cancelable getLocalColumnList(String nodeCode, int parentId, Callback.CommonCallback<String> callback) {
        // nodeCode is passed in explicitly here, unlike getMoreAreaChannel, which uses
        // setNodeCode.
        ReqParams params = getReqParams(AMC + "getLocalColumnList");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("parentId", parentId);
        return get(params, callback);
    }

    /**
     * 更多地区的频道
     */
    public static Callback.Cancelable getMoreAreaChannel(Callback.CommonCallback<String> callback) {
        // Takes no arguments. The node and user parameters come from BaseApi's setNodeCode and
        // setUserInfoId helpers.
        ReqParams params = getReqParams(AMC + "getMoreAreaChannel");
        setNodeCode(params);
        setUserInfoId(params);
        return get(params, callback);
    }

    /**
     * 第三方登录后绑定手机并设置密码
     */
    public static Callback.Cancelable thirdPlatformSetPassword(int gender, String nickname, String weixinUnionid, String headerimg,
                                                               String mobilephone, String openid, String nodeCode, String authCode,
                                                               String password, int platformFlag, String invitationCode,
                                                               Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams(AMC + "thirdPlatformSetPassword");
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("headerimg", headerimg);
        params.addBodyParameter("mobilephone", mobilephone);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("password", password);
        params.addBodyParameter("platformFlag", platformFlag);
        params.addBodyParameter("invitationCode", invitationCode);
        return post(params, callback);
    }

    /**
     * 短视频转发数加一，返回 data.forwardCount
     */
    public static Callback.Cancelable forwardShortVideo(int id, Callback.CommonCallback<String> callback) {
        // Sent as a GET even though the server changes state. The new count is in the response
        // body.
        ReqParams params = getReqParams(AMC + "forwardShortVideo");
        params.addQueryStringParameter("id", id);
        return get(params, callback);
    }

    /**
     * 抽奖列表
     */
    public static Callback.Cancelable listDrawRaffle(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams(AMC + "listDrawRaffle");
        // The Page argument is turned into paging parameters by BaseApi's setPageParams. This is
        // the same for the other list calls.
        setPageParams(params, page);
        return get(params, callback);
    }

    /**
     * 投票列表
     */
    public static Callback.Cancelable listBallot(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams(AMC + "listBallot");
        setPageParams(params, page);
        return get(params, callback);
    }

    /**
     * 问卷列表
     */
    public static Callback.Cancelable listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callback) {
        // Unlike listDrawRaffle and listBallot, this list also goes through setNodeCode.
        ReqParams params = getReqParams(AMC + "listQuestionnaireByCode");
        setNodeCode(params);
        setPageParams(params, page);
        return get(params, callback);
    }

    /**
     * 上传评论图片（multipart 的 file），返回 data.pictureId
     */
    public static Callback.Cancelable uploadResourcePicFile(MyFile file, String nodeCode, Callback.ProgressCallback<String> callback) {
        ReqParams params = getReqParams(AMC + "uploadResourcePicFile");
        // Multipart must be switched on before the file is added, so that the body is sent as form
        // parts.
        params.setMultipart(true);
        // Takes a MyFile instead of java.io.File, so this upload depends on how xUtils encodes
        // that type.
        params.addBodyParameter("file", file);
        params.addBodyParameter("nodeCode", nodeCode);
        setUserInfoId(params);
        return post(params, callback);
    }

    /**
     * 上传音视频文件（multipart 的 file），返回 data.streamId
     */
    public static Callback.Cancelable uploadResourceVideoFile(File file, int type, String nodeCode, Callback.ProgressCallback<String> callback) {
        ReqParams params = getReqParams(AMC + "uploadResourceVideoFile");
        params.setMultipart(true);
        params.addBodyParameter("file", file);
        // type tells the server what kind of media the file is. The type values are defined by the
        // server.
        params.addBodyParameter("type", type);
        params.addBodyParameter("nodeCode", nodeCode);
        setUserInfoId(params);
        return post(params, callback);
    }
}
