/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so that Retrofit generates
 * the implementation and each method call only describes a request. Every method returns an RxJava
 * Observable, and with Retrofit's RxJava2 adapter the request is sent when the Observable is
 * subscribed, not when the method is called. Most methods return the raw response body as a String
 * for callers to parse. Others return typed wrappers or beans, so the Retrofit instance that
 * creates this interface needs converters for both strings and those types. Parameters travel in
 * one of four ways: an appended query string (@Query/@QueryMap), a form-encoded body (@FieldMap
 * with @FormUrlEncoded), a raw String body sent under a JSON Content-Type header, or a
 * caller-supplied URL (@Url). Relative paths such as "member/anonymous/amc/getApiKey" are resolved
 * against the base URL configured on the Retrofit builder.
 */
package com.zc.hubei_news.net;

import com.mvp.library.net.HttpResponse;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.service.bean.FloorServiceBean;
import com.zc.hubei_news.ui.service.bean.FloorServiceDetailBean;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.ui.study.bean.StudyScoreDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 基础请求接口
 */
public interface BaseApi {
    /**
     * Interface fields are implicitly public static final, so this is a shared constant, not
     * per-instance state. If it is used as the Retrofit base URL, the trailing slash matters: a
     * relative path without a leading slash, such as "member/anonymous/amc/getApiKey", resolves to
     * ".../api/member/anonymous/amc/getApiKey". A path starting with "/" would instead replace the
     * "/api/" segment.
     */
    String BASE_URL = "https://app.newsportal.example/api/";

    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The GET counterpart of post. Each map entry becomes a query parameter in the map's iteration
     * order. For example, {page=1, size=20} against "news/list" yields "news/list?page=1&size=20".
     * As with post, Retrofit throws on null keys or values in the map.
     */
    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

    //获取ApiKey
    @GET("member/anonymous/amc/getApiKey")
    Observable<String> getReqJsonParamsApiKeys();

    //应用功能按钮配置
    @POST("member/anonymous/amc/getAppFunButtonConfigNew")
    Observable<String> getAppFunButtonConfigNews();

    //启动图
    @GET("member/anonymous/amc/getStartAdHb")
    @Headers("If-None-Match: Hb")
    Observable<String> getStartAdHbs(@Query("code") String code);

    //弹出式广告图
    @GET("member/anonymous/amc/getPopUpsAd")
    Observable<String> getPopUpsAds();

    //获取政务提问信息
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("politics/member/question/getPage")
    Observable<String> getQuestionList(@Body String json);

    /**
     * A POST with no parameters at all, so Retrofit sends an empty request body and the server
     * gets only the path. Callers cannot filter this category list; they receive the whole list as
     * raw text.
     */
    @POST("politics/member/question/category/getList")
    Observable<String> getPoliticalClassifyData();

    //提交问政
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("politics/member/question/submit")
    Observable<String> submitQuestion(@Body String json);

    //获取问政详情信息
    @GET("politics/member/question/getInfoById")
    Observable<String> getQuestionDetail(@QueryMap Map<String, Object> params);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("politics/member/statics/getPage")
    Observable<String> getQuestionRankList(@Body String json);

    //点赞或者踩
    @GET("politics/member/praise/praise")
    Observable<String> doDianzanOrCai(@QueryMap Map<String, Object> params);

    //问政评价接口
    @GET("politics/member/question/evaluate")
    Observable<String> doEvaluate(@QueryMap Map<String, Object> params);

    //一般点赞或者踩接口
    @GET("member/anonymous/amc/addTopDataByContent")
    Observable<String> addTopDataByContents(@QueryMap Map<String, Object> params);

    /**
     * Sends a single commentId in the query string, for example "?commentId=42". If id is null,
     * Retrofit omits the parameter instead of sending an empty value, and the request still goes
     * out.
     */
    @GET("member/anonymous/amc/addTopDataComment")
    Observable<String> addTopDataComments(@Query("commentId") String id);

    //一般点赞或者踩接口,取消
    @GET("member/anonymous/amc/deleteTopDataByContent")
    Observable<String> deleteTopDataByContents(@QueryMap Map<String, Object> params);

    //图集内容
    @GET("member/anonymous/amc/findAllAtlasPictureListHb")
    Observable<String> findAllAtlasPictureListHbs();

    //根据内容id获取图集内容
    @GET("member/anonymous/amc/getAtlasContentById")
    Observable<String> getAtlasContentByIds(@QueryMap Map<String, Object> params);

    //视频广告位接口
    @POST("member/anonymous/amc/getVideoModulePageListForHb")
    Observable<String> getVideoModulePageListForHbs(@QueryMap Map<String, Object> params);

    //融合版问政栏目列表
    @POST("member/anonymous/amc/findContentPageByFreChannelId")
    Observable<String> findContentPageByFreChannelIds(@QueryMap Map<String, Object> params);

    //获取弹幕滚动留言信息
    @GET("member/anonymous/amc/findLatestContentPage")
    Observable<String> findLatestContentPages(@QueryMap Map<String, Object> params);

    //contentId	问政内容id
    @POST("member/anonymous/amc/findBaiduAudioByContentId")
    Observable<String> findBaiduAudioByContentIds(@Query("contentId") int contentId);

    // content_ids	是	String	文章ids
    // content_type	是	Int	内容类型 1.文章 6.问政留言
    @POST("member/anonymous/amc/findBaiduAudiosByChannelIds")
    Observable<String> findBaiduAudiosByChannelIds(@QueryMap Map<String, Object> params);

    //活动列表
    @POST("member/anonymous/amc/listActivity")
    Observable<String> listActivitys(@QueryMap Map<String, Object> params);



    // 外链的点击效果统计

    @POST("member/anonymous/amc/statistics/clickPlayCount")
    Observable<String> clickPlayCounts(@QueryMap Map<String, Object> params);


    //获取浮标广告
    @GET("member/anonymous/amc/getFloatAd")
    Observable<String> getFloatAds();

    //获取视频栏目广告
    @GET("member/anonymous/amc/getPlAdInfo")
    Observable<String> getPlAdInfos(@QueryMap Map<String, Object> params);

    //根据内容id获取说明信息
    @GET("member/anonymous/amc/getSpecialContentById")
    Observable<String> getSpecialContentByIds(@QueryMap Map<String, Object> params);

    //根据专题id获取相关联内容
    @GET("member/anonymous/amc/getSpecialContentsForColumn")
    Observable<String> getSpecialContentsForColumns(@QueryMap Map<String, Object> params);

    //根据内容分类获取专题的内容
    @GET("member/anonymous/amc/listSpecialContentsByContentClassifyId")
    Observable<String> listSpecialContentsByContentClassifyId(@QueryMap Map<String, Object> params);

    //以下为投票系统

    @GET("member/anonymous/amc/ballotDetailed")
    Observable<String> ballotDetaileds(@QueryMap Map<String, Object> params);

    //检查是否投过票
    @GET("member/anonymous/amc/validateHasBallotOrNotByMember")
    Observable<String> validateHasBallotOrNotByMembers(@QueryMap Map<String, Object> params);



    //会员关注的自媒体
    @GET("member/anonymous/amc/getMySubscribeSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> getMySubscribeSelfMedias(@QueryMap Map<String, Object> params);


    //全部自媒体列表
    @GET("member/anonymous/amc/listAllSelfMediaRecommend")
    Observable<BaseOldResponse<MediaListDataBean>> listAllSelfMediaRecommends(@QueryMap Map<String, Object> params);

    //自媒体详情
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<String> getSelfMediaFreChannels(@QueryMap Map<String, Object> params);

    /**
     * Unlike the other self-media calls, this path has no "member/anonymous/amc/" prefix, so it
     * resolves directly under the base URL. The explicit id is added alongside the map entries. If
     * the map also holds an "id" key, both values appear in the query string, for example
     * "?id=5&id=7".
     */
    @GET("getSelfMediaFreChannel")
    Observable<HttpResponse<MediaDetialsDataBean>> getSelfMediaDetials(@Query("id") String id , @QueryMap Map<String, Object> params);

    /**
     * Hits the same path as getSelfMediaFreChannels, but the converter parses the body into
     * BaseOldResponse of MediaDetialsDataBean. Either method can be used depending on whether the
     * caller wants raw text or the typed result. A body that does not match the bean surfaces as
     * an error on the Observable instead of a value.
     */
    @GET("member/anonymous/amc/getSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaDetialsDataBean>> getSelfMediaFreChannels1(@QueryMap Map<String, Object> params);

    //获取栏目分类
    @GET("member/anonymous/amc/getSelfMediaCategory")
    Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategorys(@Query("nodeCode") String node, @Query("flag") int flag);

    //根据栏目分类获取自媒体列表
    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<String> listSelfMediaFreChannels1(@QueryMap Map<String, Object> params);
    /**
     * Same GET path and parameters as listSelfMediaFreChannels1. Only the declared return type
     * differs, and that alone decides which converter Retrofit picks for the response.
     */
    @GET("member/anonymous/amc/listSelfMediaFreChannel")
    Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannels(@QueryMap Map<String, Object> params);

    //根据自媒体的ID获取内容或关键字
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<String> findSelfMediaContentRecommends(@QueryMap Map<String, Object> params);

    /**
     * Typed twin of findSelfMediaContentRecommends: a POST whose parameters are all in the query
     * string, with an empty body. The response is parsed into BaseOldResponse of ContentDataBean
     * instead of being returned as a String.
     */
    @POST("member/anonymous/amc/findSelfMediaContentRecommend")
    Observable<BaseOldResponse<ContentDataBean>> findSelfMediaContentRecommends1(@QueryMap Map<String, Object> params);

    /**
     * The path is relative with no prefix, so it resolves directly under the base URL, like
     * getSelfMediaDetials. The response is expected in the HttpResponse wrapper rather than
     * BaseOldResponse.
     */
    @GET("findSelfContentListByMmberId")
    Observable<HttpResponse<ContentDataBean>> findSelfContentListByMmberId(@QueryMap Map<String, Object> params);

    /**
     * The four parameters are appended in declaration order. The ints are always present, as
     * decimal text, for example pageNo=1&pageSize=20. A null frechannelId or contentCategoryId is
     * skipped entirely, so the server sees that parameter as absent rather than empty.
     */
    @GET("getSelfContentList")
    Observable<HttpResponse<ContentDataBean>> getSelfContentList(@Query("frechannelId") String frechannelId,
                                                                 @Query("contentCategoryId") String contentCategoryId,
                                                                 @Query("pageNo") int pageno, @Query("pageSize") int pagesize);

    //绑定或解除绑定openid
    @POST("member/anonymous/amc/boundOrRemoveBoundOpenid")
    Observable<String> boundOrRemoveBoundOpenids(@QueryMap Map<String, Object> params);

    //会员充值
    @GET("member/anonymous/amc/chargeVip")
    Observable<String> chargeVip();



    //根据会员id获取自媒体的内容
    @POST("member/anonymous/amc/findMySelfMedioAndSelfMedioContent")
    Observable<String> findMySelfMedioAndSelfMedioContents(@QueryMap Map<String, Object> params);

    //会员关注自媒体栏目
    @GET("member/anonymous/amc/addMemberCollect")
    Observable<String> addMemberCollects(@QueryMap Map<String, Object> params);

    //会员取消关注自媒体栏目
    @GET("member/anonymous/amc/cancelMemberCollect")
    Observable<String> cancelMemberCollects(@QueryMap Map<String, Object> params);

    //自媒体搜索
    @GET("member/anonymous/amc/searchSelfMedia")
    Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedias(@QueryMap Map<String, Object> params);

    //新增反馈信息
    @POST("member/anonymous/amc/saveFeedback")
    Observable<String> saveFeedback(@QueryMap Map<String, Object> params);

    //新增阅读数量
    @FormUrlEncoded
    @POST("member/anonymous/amc/statistics/addHistoryRecord")
    Observable<String> addHistoryRecords(@FieldMap Map<String, Object> params);

    //查找是否存在阅读的记录
    @POST("member/anonymous/amc/statistics/getHistoryRecord")
    Observable<String> getHistoryRecords(@QueryMap Map<String, Object> params);

    //删除当前历史记录
    @POST("member/anonymous/amc/statistics/deleteHistoryRecord")
    Observable<String> deleteHistoryRecords(@QueryMap Map<String, Object> params);

    //根据用户id删除历史阅读记录
    @POST("member/anonymous/amc/statistics/deleteHistoryRecordByUserId")
    Observable<String> deleteHistoryRecordByUserIds(@QueryMap Map<String, Object> params);

    @POST("member/anonymous/amc/getPoliticsMsgCode")
    Observable<String> getPoliticsMsgCode(@QueryMap Map<String, Object> params);

    //PUSH更新列表
    @GET("member/anonymous/amc/contentPushList")
    Observable<String> contentPushLists(@QueryMap Map<String, Object> params);

    //查询用户的消息数字
    @GET("member/anonymous/amc/countUserMessageByAfter")
    Observable<String> countUserMessageByAfters(@QueryMap Map<String, Object> params);

    //查询用户的消息列表
    @GET("member/anonymous/amc/findSelfMassageListByMemberId")
    Observable<String> findSelfMassageListByMemberIds(@QueryMap Map<String, Object> params);

    //删除单条消息
    @GET("member/anonymous/amc/deleteSelfMassageByMassageId")
    Observable<String> deleteSelfMassageByMassageIds(@Query("messageId") int messageId);

    //删除所有的消息，按用户id删除
    @GET("member/anonymous/amc/deleteAllSelfMassageByMemberId")
    Observable<String> deleteAllSelfMassageByMemberIds(@Query("memberId") int memberId);

    /**
     * The primitive int is always sent, so the request never lacks guestId. Zero is transmitted as
     * "guestId=0" rather than omitted.
     */
    @GET("member/anonymous/amc/getGuestInfoByGuestid")
    Observable<String> getGuestInfoByGuestids(@Query("guestId") int id);

    //动态三级菜单
    @GET("member/anonymous/amc/getMainbodyList")
    Observable<String> getMainbodyList(@QueryMap Map<String, Object> params);

    /**
     * A plain GET. Every key the caller puts in the map, including identifiers, is copied into the
     * query string unchanged.
     */
    @GET("member/anonymous/amc/listGuestReviewByLiveroomidAndSpeechId")
    Observable<String> listGuestReviewByLiveroomidAndSpeechIds(@QueryMap Map<String, Object> params);

    //激活邀请码
    @GET("member/anonymous/amc/bindInviterInvitationCode")
    Observable<CodeSuccessResponse> bindInviterInvitationCod(@QueryMap Map<String, Object> params);


    //完成学习
    @GET("member/anonymous/amc/finishStudy")
    Observable<String> finishStudys(@QueryMap Map<String, Object> params);

    //签到时间
    @GET("member/anonymous/amc/getSigntime")
    Observable<String> getSigntimes(@QueryMap Map<String, Object> params);

    //获取学习内容
    @GET("member/anonymous/amc/listStudyContent")
    Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContents(@QueryMap Map<String, Object> params);

    //学习记录
    @GET("listStudyScore")
    Observable<StudyScoreDataBean> getMineStudyScorelist(@QueryMap Map<String, Object> params);

    //签到
    @GET("member/anonymous/amc/sign")
    Observable<String> signs(@Query("memberId") int memberId);

    //查询用户所有的收藏
    @GET("member/anonymous/amc/listMemberCollect")
    Observable<String> listMemberCollects(@QueryMap Map<String, Object> params);

    //积分商城	抽奖次数
    @GET("member/anonymous/amc/getDrawRaffleTimes")
    Observable<String> getDrawRaffleTimess(@QueryMap Map<String, Object> params);

    //抽奖
    @GET("member/anonymous/amc/doDrawRaffle")
    Observable<String> doDrawRaffles(@QueryMap Map<String, Object> params);

    //查看抽奖信息
    @GET("member/anonymous/amc/findOneDrawRaffleById")
    Observable<String> findOneDrawRaffleByIds(@QueryMap Map<String, Object> params);

    //查看积分记录
    @GET("member/anonymous/amc/listAwardLogsByMemberId")
    Observable<String> listAwardLogsByMemberIds(@QueryMap Map<String, Object> params);

    //查看奖品列表
    @GET("member/anonymous/amc/listAwardByDrawRaffleId")
    Observable<String> listAwardByDrawRaffleIds(@Query("drawRaffleId") int id);


    //获取热度和打赏信息

    @GET("member/anonymous/amc/getLiveroomInfo")
    Observable<String> getLiveroomInfos(@QueryMap Map<String, Object> params);

    //问卷题目详情
    @GET("member/anonymous/amc/getQuestionnaireSubjects")
    Observable<String> getQuestionnaireSubjectss(@QueryMap Map<String, Object> params);

    //问卷结构树
    @GET("member/anonymous/amc/getQuestionnaireDetail")
    Observable<String> getQuestionnaireDetails(@QueryMap Map<String, Object> params);

    //打赏记录
    @GET("member/anonymous/amc/getRewardLogByliveroomId")
    Observable<String> getRewardLogByliveroomIds(@Query("liveroomId") int id);


    /**
     * Declared as a GET, so all map entries are sent in the URL query string rather than in a
     * body. Each subscription to the returned Observable issues a separate request.
     */
    @GET("member/anonymous/amc/addDonationLog")
    Observable<String> addDonationLogs(@QueryMap Map<String, Object> params);

    /**
     * Same shape as addDonationLogs: a GET with the whole map in the query string. Re-subscribing
     * to the same Observable sends the request again.
     */
    @GET("member/anonymous/amc/addFlowersLog")
    Observable<String> addFlowersLogs(@QueryMap Map<String, Object> params);

    //发送评论及回复评论


    @FormUrlEncoded
    @POST("member/anonymous/amc/addCommentData")
    Observable<String> addCommentDatas(@FieldMap Map<String, Object> params);

    //投票接口

    @GET("member/anonymous/amc/addBallotData")
    Observable<String> addBallotDatas(@QueryMap Map<String, Object> params);

    //问答接口
    @FormUrlEncoded
    @POST("member/anonymous/amc/addQuestionAnswer")
    Observable<String> addQuestionAnswers(@FieldMap Map<String, Object> params);

    //新增订阅,会员自己，自媒体
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("member/anonymous/member/addMemberSubscribe")
    Observable<String> addAnonymousSubscribe(@Body String params);

    /**
     * Identical to addAnonymousSubscribe except for the "unanonymous" path segment. The same
     * pre-serialized JSON string is sent with the same JSON Content-Type override. Which of the
     * two a caller uses is decided outside this interface.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("member/unanonymous/member/addMemberSubscribe")
    Observable<String> addMemberSubscribes(@Body String params);

    //查看订阅
    @POST("member/anonymous/member/listMemberSubscribe")
    Observable<String> getListAnonymousSubscribes(@Query("code") String code, @Query("contentType") String contentType,
                                                  @Query("showTheme") boolean showTheme);


    //查看订阅
    @POST("member/unanonymous/member/listMemberSubscribe")
    Observable<String> getListMemberSubscribes(@Query("code") String code, @Query("contentType") String contentType,
                                               @Query("showTheme") boolean showTheme);




    //获取订阅栏目
    @POST("member/anonymous/amc/listContentByColumn")
    Observable<String> getListContentByColumns(@QueryMap Map<String, Object> params);

    //免费新增栏目订阅
    @POST("member/anonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeAnonymousSubscribes(@Query("code") String code);


    /**
     * Mirrors listFreeAnonymousSubscribes with the "unanonymous" segment. A null code is omitted
     * from the query, and the POST body is empty.
     */
    @POST("member/unanonymous/member/listFreeMemberSubscribe")
    Observable<String> listFreeMemberSubscribes(@Query("code") String code);

    //获取用户消息列表, 或搜索用户消息列表(含审核不通过)

    @GET("member/anonymous/amc/respondToMyComments")
    Observable<String> respondToMyCommentss(@QueryMap Map<String, Object> params);


    //获取音频内容(CONTENT_TYPE=10)
    @GET("member/anonymous/amc/getAudionContentById")
    Observable<String> getAudionContentByIds(@QueryMap Map<String, Object> params);

    //获取图文内容(CONTENT_TYPE=1)
    @POST("member/anonymous/amc/getImageTextContentById")
    Observable<String> getImageTextContentByIds(@QueryMap Map<String, Object> params);

    //获取图文内容的其他信息
    @GET("member/anonymous/amc/getImageTextContentOthersById")
    Observable<String> getImageTextContentOthersByIds(@QueryMap Map<String, Object> params);

    //获取视频内容（根据内容id）
    @POST("member/anonymous/amc/getVideoContentById")
    Observable<String> getVideoContentByIds(@QueryMap Map<String, Object> params);


    //其他模块的内容(CONTENT_TYPE=6、7、9、11、12)外链
    //外链的地址
    @GET("member/anonymous/amc/getOuterLinkById")
    Observable<String> getOuterLinkByIds(@QueryMap Map<String, Object> params);

    /**
     * Targets the same comment-list path that getCommentById uses. This one issues a GET while
     * getCommentById issues a POST, but both put every parameter in the query string, so the
     * parameters reach the server in the same place.
     */
    @GET("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId")
    Observable<String> getVideoContentOtherByIds(@QueryMap Map<String, Object> params);


    //评论回复分页列表
    @POST("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId")
    Observable<String> getCommentById(@QueryMap Map<String, Object> params);



    //内容评论列表

    @GET("member/anonymous/amc/listCommentByContentIdAndType")
    Observable<String> listCommentByContentIdAndTypes(@QueryMap Map<String, Object> params);

    //这是新的评论
    @GET("member/anonymous/amc/newListCommentByContentIdAndType")
    Observable<String> newListCommentByContentIdAndTypes(@QueryMap Map<String, Object> params);


    //接口功能：回显评论点赞、反对
    //根据当前用户id或者设备号，评论id ，点赞类型 1 是点赞 2是观点
    @POST("member/anonymous/amc/findUserLikesByContentIdAndMemberOrDeviceId")
    Observable<String> findUserLikesByContentIdAndMemberOrDeviceIds(@QueryMap Map<String, Object> params);


    /**
     * A plain GET whose map entries become query parameters. Because the response is returned as
     * raw text, any paging or filtering depends only on what the caller puts in the map.
     */
    @GET("member/anonymous/amc/listSelfReleasedComments")
    Observable<String> listSelfReleasedCommentss(@QueryMap Map<String, Object> params);

    /**
     * Sends the caller's string unchanged as a single commentIds query value, URL-encoded by
     * Retrofit. Combining several ids into that one string is left to the caller.
     */
    @GET("member/anonymous/amc/listCommentByCommentIds")
    Observable<String> listCommentByCommentIds(@Query("commentIds") String id);

    //问政栏目
    @GET("member/anonymous/amc/listDiscloseChannelByCategoryCode")
    Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCodes(@QueryMap Map<String, Object> params);

    /**
     * Shares its path with getDiscloseMaterialInfos below. This variant parses the body into
     * BaseOldResponse of AnswerDetialDataBean, while the other returns the unparsed String.
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetials(@QueryMap Map<String, Object> params);

    /**
     * String variant of getAnswerDetials. It sends the same request but hands the response body
     * back as text for the caller to parse.
     */
    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<String> getDiscloseMaterialInfos(@QueryMap Map<String, Object> params);

    /**
     * The response is parsed into BaseOldResponse of ProfessorDataBean. The paging and filter keys
     * come entirely from the caller's map.
     */
    @GET("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerLists(@QueryMap Map<String, Object> params);

    //清除所有收藏
    @GET("member/anonymous/amc/deleteAllMemberCollect")
    Observable<String> deleteAllMemberCollect(@QueryMap Map<String, Object> params);

    //注销登录
    @POST("RevokeToken/revoke")
    Observable<BaseResponse<String>> logouts(@Query("token") String token);

    //根据token获取用户信息
    @GET("member/anonymous/amc/getMemberByToken")
    Observable<String> getUserInfos(@Query("Authorization") String token);


    //生活活动-列表-活动分类
    @GET("member/anonymous/template/listAllServiceInfo")
    Observable<BaseResponse<List<AppFindServiceBean>>> getAllServiceList(@QueryMap Map<String, Object> params);

    /**
     * The int id is always appended, for example "?id=3". The body is parsed into BaseResponse
     * rather than the BaseOldResponse wrapper used by most typed calls above.
     */
    @GET("member/anonymous/template/getServiceInfoDetail")
    Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(@Query("id") int actId);

    //搜索
    @GET("member/anonymous/amc/listHotSearchWord")
    Observable<String> listHotSearchWords(@QueryMap Map<String, Object> params);

    /**
     * A POST with an empty body: all search parameters, including anything in the map, are sent as
     * query parameters in the URL.
     */
    @POST("member/anonymous/amc/searchContentToken")
    Observable<String> searchContentTokens(@QueryMap Map<String, Object> params);

    //注销账号
    @POST("member/anonymous/amc/accountCancel")
    Observable<String> accountCancel();

    //服务模块获取主服务分类
    @GET("member/anonymous/template/listServiceInfo")
    Observable<BaseResponse<FloorServiceBean>> listServiceInfo(@QueryMap Map<String, Object> params);

    //其中的服务生活服务接口和首页楼层是共用的
    @GET("member/anonymous/template/listHomePageServiceInfo")
    Observable<BaseResponse<List<AppFindServiceBean>>> getServiceHomeInfo(@QueryMap Map<String, Object> params);

    //更换订阅
    @FormUrlEncoded
    @POST("member/anonymous/template/saveServiceOptional")
    Observable<BaseResponse<Object>> saveServiceOptional(@FieldMap Map<String, Object> params);

    //读取政务部门分类
    @POST("politics/member/department/category/getList")
    Observable<String> getDepartmentClassificationList();

    /**
     * Takes the category filter through the query map and sends an empty POST body, unlike
     * getDepartmentClassificationList, which has no parameters. An empty map sends the bare path.
     */
    @POST("politics/member/department/getListByCategoryId")
    Observable<String> getDepartmentList(@QueryMap Map<String, Object> params);
}
