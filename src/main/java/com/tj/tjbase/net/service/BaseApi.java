/*
 * Declares Retrofit endpoints for the member, template and OAuth services; each method maps to one
 * relative path and returns an RxJava Observable that runs the HTTP call when subscribed. Most
 * methods pass their parameters as a Map through @QueryMap, so every entry becomes a URL query
 * parameter even on POST calls. Most also return the raw response body as a String for the caller
 * to parse. getAnchorLists and getTokens instead rely on the registered converter to build typed
 * objects. Only addApplyForms, addApplyMembers and addDiscloseMaterials send a request body.
 */
package com.tj.tjbase.net.service;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BaseApi {

    /**
     * As an interface field this is implicitly public static final, so getHost() is read once,
     * when BaseApi is first initialized; a host changed in TJBase afterwards is not seen through
     * this constant.
     */
    String BASE_URL = TJBase.getInstance().getHost();

    /**
     * Each map entry is appended as name=value using the value's string form, e.g. a map with
     * pageNo 1 and pageSize 20 yields ?pageNo=1&pageSize=20 in the map's iteration order; Retrofit
     * rejects a null map, key or value with IllegalArgumentException.
     */
    @GET("member/anonymous/amc/getAnchorLiveList")
    Observable<String> getAnchorLiveLists(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getStreamUploadToken")
    Observable<String> getStreamUploadTokens(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getAnchorLiveInfoById")
    Observable<String> getAnchorLiveInfoByIds(@QueryMap Map<String, Object> queryMap);

    /**
     * A POST with only a query map puts every parameter in the URL, and Retrofit sends an empty
     * request body.
     */
    @POST("member/anonymous/amc/deleteAnchorLive")
    Observable<String> deleteAnchorLives(@QueryMap Map<String, Object> queryMap);

    @POST("member/anonymous/amc/startAnchorLive")
    Observable<String> startAnchorLives(@QueryMap Map<String, Object> queryMap);

    @POST("member/anonymous/amc/stopAnchorLive")
    Observable<String> stopAnchorLives(@QueryMap Map<String, Object> queryMap);

    @POST("member/anonymous/amc/addorUpdateAnchorLive")
    Observable<String> addorUpdateAnchorLives(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getAnchorCategoryList")
    Observable<String> getAnchorCategoryLists(@Query("nodeCode") String nodeCode);

    @GET("member/anonymous/amc/getResourceUploadToken")
    Observable<String> getResourceUploadTokens(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getAnchorInfoById")
    Observable<String> getAnchorInfoByIds(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/deleteAddress")
    Observable<String> deleteAddresss(@Query("addressId") String addressId);

    @GET("member/anonymous/amc/updateAddress")
    Observable<String> updateAddresss(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/updateDefaultAddress")
    Observable<String> updateDefaultAddresss(@QueryMap Map<String, Object> queryMap);

    /**
     * A primitive int is always sent, including 0, e.g. memberId 42 gives ?memberId=42; the
     * parameter cannot be omitted.
     */
    @GET("member/anonymous/amc/listAddress")
    Observable<String> listAddresss(@Query("memberId") int memberId);

    @GET("member/anonymous/amc/addAddress")
    Observable<String> addAddresss(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/addBallotData")
    Observable<String> addBallotDatas(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/mobilePhoneExist")
    Observable<String> mobilePhoneExists(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/updateRegister")
    Observable<String> updateRegisters(@QueryMap Map<String, Object> queryMap);

    @POST("member/anonymous/amc/boundMobilephone")
    Observable<String> boundMobilephones(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/subscribeSelfMedia")
    Observable<String> subscribeSelfMedias(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/unSubscribeSelfMedia")
    Observable<String> unSubscribeSelfMedias(@QueryMap Map<String, Object> queryMap);

    /**
     * The body is deserialized by the registered converter into BaseOldResponse rather than handed
     * back as text, so a response whose shape does not fit reaches the subscriber as an error.
     */
    @GET("member/anonymous/amc/getAnchorList")
    Observable<BaseOldResponse<CommomResultList<AnchorListListBean>>> getAnchorLists(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getAnchorHome")
    Observable<String> getAnchorHomes(@Query("nodeCode") String nodeCode);

    @GET("member/anonymous/amc/listSelfMediaMessages")
    Observable<String> listSelfMediaMessagess(@QueryMap Map<String, Object> queryMap);

    @POST("member/anonymous/amc/saveSelfMediaMessages")
    Observable<String> saveSelfMediaMessagess(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/listSelfMediaMessagesLabel")
    Observable<String> listSelfMediaMessagesLabels(@Query("nodeCode") String nodeCode);

    @GET("member/anonymous/amc/listCommodity")
    Observable<String> listCommoditys(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getCommodityCate")
    Observable<String> getCommodityCates(@Query("nodeCode") String nodeCode);

    /**
     * Same int rule as listAddresss: the id is always present in the query string.
     */
    @GET("member/anonymous/amc/getCommodityDetailed")
    Observable<String> getCommodityDetaileds(@Query("commodityId") int commodityId);

    @GET("member/anonymous/amc/getActivityById")
    Observable<String> getActivityByIds(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/isSignIn")
    Observable<String> isSignIns(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/isSubscribe")
    Observable<String> isSubscribes(@QueryMap Map<String, Object> queryMap);

    /**
     * POST whose only input, memberId, travels in the URL; the body is empty.
     */
    @POST("member/anonymous/amc/signAndScore")
    Observable<String> signAndScores(@Query("memberId") int memberId);

    @GET("member/anonymous/amc/getApplyFormModelByActivityId")
    Observable<String> getApplyFormModelByActivityIds(@Query("activityId") int activityId);

    @GET("member/anonymous/amc/getApplyMemberModelByActivityId")
    Observable<String> getApplyMemberModelByActivityIds(@Query("activityId") int activityId);

    /**
     * Two separate query parameters, appended in declaration order, e.g. appCode A and nodeCode N
     * give ?appCode=A&nodeCode=N.
     */
    @GET("member/anonymous/template/getAppThemeTotalStyle")
    Observable<String> getAppThemeTotalStyles(@Query("appCode") String appCode,@Query("nodeCode") String nodeCode);

    @GET("member/anonymous/amc/getApplyStatus")
    Observable<String> getApplyStatuss(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getApplyStatusByActivityIdAndPhone")
    Observable<String> getApplyStatusByActivityIdAndPhones(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getOrderFormDetailed")
    Observable<String> getOrderFormDetaileds(@Query("orderFormId") int orderFormId);

    @GET("member/anonymous/amc/addOrderForm")
    Observable<String> addOrdserForms(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/listActivity")
    Observable<String> listActivitys(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/listActivitiesByMemberId")
    Observable<String> listActivitiesByMemberIds(@Query("memberId") int memberId);

    @GET("member/anonymous/amc/listApplyFormByActivityId")
    Observable<String> listApplyFormByActivityIds(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/topApplyForm")
    Observable<String> topApplyForms(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/multiselectTopApplyForm")
    Observable<String> multiselectTopApplyForms(@QueryMap Map<String, Object> queryMap);

    @FormUrlEncoded
    @POST("member/anonymous/amc/addApplyForm")
    Observable<String> addApplyForms(@QueryMap Map<String, Object> queryMap,@Field("valueList") String json);

    /**
     * Same split as addApplyForms: map entries in the query string, the JSON text as the form
     * field valueList in the body.
     */
    @FormUrlEncoded
    @POST("member/anonymous/amc/addApplyMember")
    Observable<String> addApplyMembers(@QueryMap Map<String, Object> queryMap,@Field("valueList") String json);

    @POST("member/anonymous/amc/getScoreListByMemberId")
    Observable<String> getScoreListByMemberIds(@QueryMap Map<String, Object> queryMap);

    @POST("member/anonymous/amc/unifiedScore")
    Observable<String> addUnifiedScores(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getTopCountLogList")
    Observable<String> getTopCountLogLists(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getViewPeopleByAnchorLiveId")
    Observable<String> getViewPeopleByAnchorLiveIds(@Query("anchorLiveId") int anchorLiveId);

    @GET("member/anonymous/amc/getTextBarrageLogList")
    Observable<String> getTextBarrageLogLists(@QueryMap Map<String, Object> queryMap);

    /**
     * GET whose single int parameter is always sent, even when zero.
     */
    @GET("member/anonymous/amc/confirmTakeDelivery")
    Observable<String> confirmTakeDeliverys(@Query("orderFormId") int orderFormId);

    @GET("member/anonymous/amc/listOrderFormByMemberId")
    Observable<String> listOrderFormByMemberIds(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getApplyFormDetail")
    Observable<String> getApplyFormDetails(@Query("applyFormId") int applyFormId);

    @GET("member/anonymous/amc/listCommentByContentIdAndContentType")
    Observable<String> listCommentByContentIdAndContentTypes(@QueryMap Map<String, Object> queryMap);

    /**
     * The path adds a statistics segment below amc; as elsewhere, the map entries go in the URL
     * and the POST body is empty.
     */
    @POST("member/anonymous/amc/statistics/clickPlayCount")
    Observable<String> clickPlayCounts(@QueryMap Map<String, Object> queryMap);


    /**
     * ballot 获取投票数据和选项数据
     */
    @GET("member/anonymous/amc/ballotDetailed")
    Observable<String> ballotDetaileds(@QueryMap Map<String, Object> queryMap);

    /**
     * ballot 投票列表
     */
    @GET("member/anonymous/amc/listBallot")
    Observable<String> listBallots(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/validateHasBallotOrNotByMember")
    Observable<String> validateHasBallotOrNotByMembers(@QueryMap Map<String, Object> queryMap);


    @GET("member/anonymous/amc/getAuthCode")
    Observable<String> getAuthCodes(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/checkAuthCode")
    Observable<String> checkAuthCodes(@QueryMap Map<String, Object> queryMap);


    @GET("member/anonymous/amc/getDrawRaffleChance")
    Observable<String> getDrawRaffleChances(@QueryMap Map<String, Object> queryMap);


    @GET("member/anonymous/amc/getDrawRaffleTimes")
    Observable<String> getDrawRaffleTimess(@QueryMap Map<String, Object> queryMap);


    @GET("member/anonymous/amc/findOneDrawRaffleById")
    Observable<String> findOneDrawRaffleByIds(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/listAwardByDrawRaffleId")
    Observable<String> listAwardByDrawRaffleIds(@Query("drawRaffleId") int drawRaffleId);

    @GET("member/anonymous/amc/doDrawRaffle")
    Observable<String> doDrawRaffles(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/listDrawRaffle")
    Observable<String> listDrawRaffles(@QueryMap Map<String, Object> queryMap);

    @GET("member/anonymous/amc/getDiscloseMaterialInfo")
    Observable<String> getDiscloseMaterialInfos(@QueryMap Map<String, Object> queryMap);

    @Headers("Content-Type: text/xml")
    @POST("member/anonymous/amc/addDiscloseMaterial")
    Observable<String> addDiscloseMaterials(@QueryMap Map<String, Object> queryMap, @Body String xml);


    /**
     * Query-only POST: all parameters come from the map, nothing is sent in the body.
     */
    @POST("member/anonymous/amc/listDiscloseChannelByCategoryCode")
    Observable<String> listDiscloseChannelByCategoryCodes(@QueryMap Map<String, Object> queryMap);


    @POST("member/anonymous/amc/listDiscloseMaterialByMemberId")
    Observable<String> listDiscloseMaterialByMemberIds(@QueryMap Map<String, Object> queryMap);

    /**
     * Like the two methods above, a POST that carries its parameters only in the URL.
     */
    @POST("member/anonymous/amc/listDiscloseMaterialByPublish")
    Observable<String> listDiscloseMaterialByPublishs(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取 token
     */
    @POST("oauth/token")
    Observable<TokenBean> getTokens(@QueryMap Map<String, Object> paramBody);

    /**
     * 获取当前APP版本状态: 普通/审核
     */
    @GET("member/anonymous/template/getVersionMode")
    Observable<String> getVersionMode(@QueryMap Map<String, Object> paramBody);

    /**
     * Lives under member/anonymous/template like getVersionMode; an empty map produces a request
     * with no query string at all.
     */
    @GET("member/anonymous/template/listServiceInfo")
    Observable<String> listServiceInfo(@QueryMap Map<String, Object> queryMap);


}
