/*
 * Gathers the app's network calls behind one lazily created singleton. Each method takes what a
 * screen supplies and calls the matching method on the service object from
 * AppRetrofitProxy.getBaseApi(), or from getBaseHost() for one call. It then returns that
 * Observable after composing it with RxSchedulers.applyObservableAsync(). Apart from the
 * singleton, no state is kept between calls, and arguments are forwarded unchanged except for the
 * bearer prefix in getUserInfo and the fixed identifier string (plus a literal true) in two
 * methods. A few methods choose a member or anonymous endpoint by checking User.isAlreadyLogined()
 * at the moment they are called. Most calls return the raw String body for the caller to parse,
 * while some return BaseResponse or BaseOldResponse wrappers around bean types.
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.service.bean.FloorServiceBean;
import com.zc.hubei_news.ui.service.bean.FloorServiceDetailBean;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

/**
 * Only one instance is meant to exist: the constructor is private and instance() is the only place
 * that creates one. The methods read no fields, so the singleton serves as one shared entry point
 * rather than a holder of data.
 */
public class BaseModel {
      /**
       * Private so that code outside this class must go through instance(); there is nothing to
       * initialise because no method keeps per-instance state.
       */
      private BaseModel() {
      }

      /**
       * Holds the lazily created singleton. It is volatile so that a thread reading it outside the
       * synchronized block in instance() sees either null or a fully constructed object, which the
       * double-checked locking below depends on.
       */
      private static volatile BaseModel mInstance = null;

      /**
       * Uses double-checked locking: the first null test skips the class lock once the instance
       * exists, so the lock is only taken around first use. If two threads both see null at first,
       * one creates the object and the other, re-checking inside the lock, returns that same one.
       */
      public static BaseModel instance() {
            if (mInstance == null) {
                  synchronized (BaseModel.class) {
                        // Second test inside the lock: without it, a thread that waited on the
                        // lock while another created the instance would build a second one and
                        // overwrite the field.
                        if (mInstance == null) {
                              mInstance = new BaseModel();
                        }
                  }
            }
            return mInstance;
      }

      /**
       * Prepends the literal "Bearer " to the token, so a caller passing "abc" sends "Bearer abc"
       * to getUserInfos; callers must pass the bare token, or the prefix ends up doubled.
       */
      public Observable<String> getUserInfo(String accessToken) {
            return AppRetrofitProxy.getBaseApi().getUserInfos("Bearer " + accessToken).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Unlike getUserInfo, the token goes to logouts exactly as given with no prefix, and the
       * result is typed BaseResponse<String> rather than a raw String. Nothing in this class
       * clears the stored user, so that is left to the caller.
       */
      public Observable<BaseResponse<String>> logout(String accessToken) {
            return AppRetrofitProxy.getBaseApi().logouts(accessToken).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Picks the endpoint by login state: a logged-in user gets getListMemberSubscribes, anyone
       * else getListAnonymousSubscribes. Both branches pass the same fixed identifier string, the
       * caller's pushState and a literal true, so only the endpoint differs.
       */
      public Observable<String> getListSubscribe(String pushState) {
            // The login check runs when this method is called, not when the Observable is
            // subscribed, so an Observable built before login and subscribed afterwards still
            // targets the anonymous endpoint.
            if (User.isAlreadyLogined()) {
                  return AppRetrofitProxy.getBaseApi().getListMemberSubscribes("ecdc5307-888e-4322-8817-f04bd81a7e82", pushState, true).compose(RxSchedulers.applyObservableAsync());
            } else {
                  return AppRetrofitProxy.getBaseApi().getListAnonymousSubscribes("ecdc5307-888e-4322-8817-f04bd81a7e82", pushState, true).compose(RxSchedulers.applyObservableAsync());
            }
      }

      /**
       * Like most methods here, the map goes to the service unchanged; no keys are checked or
       * added here, so an empty map or a missing key is sent exactly as the caller built it.
       */
      public Observable<String> getListContentByColumn(Map<String, Object> params) {
            return AppRetrofitProxy.getBaseApi().getListContentByColumns(params).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getImageTextContentById(Map<String, Object> params) {
            return AppRetrofitProxy.getBaseApi().getImageTextContentByIds(params).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getImageTextContentOthersById(Map<String, Object> params) {
            return AppRetrofitProxy.getBaseApi().getImageTextContentOthersByIds(params).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> addHistoryRecord(@QueryMap Map<String, Object> params){
            return AppRetrofitProxy.getBaseApi().addHistoryRecords(params).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> finishStudy(Map<String, Object> params){
            return AppRetrofitProxy.getBaseApi().finishStudys(params).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getListCommentByCommentIds(String param){
            return AppRetrofitProxy.getBaseApi().listCommentByCommentIds(param).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> addBallotData(Map<String, Object> params){
            return AppRetrofitProxy.getBaseApi().addBallotDatas(params).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getAppFunButtonConfigNew(){
            return AppRetrofitProxy.getBaseApi().getAppFunButtonConfigNews().compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getFloatAd(){
            return AppRetrofitProxy.getBaseApi().getFloatAds().compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Takes no argument but passes the same fixed identifier string that getListSubscribe uses
       * in both branches, so a change to that string has to be made at all three call sites
       * together.
       */
      public Observable<String> getStartAdHb(){
            return AppRetrofitProxy.getBaseApi().getStartAdHbs("ecdc5307-888e-4322-8817-f04bd81a7e82").compose(RxSchedulers.applyObservableAsync());
      }


      /**
       * Returns a typed BaseOldResponse of MediaListDataBean, so the caller gets a parsed object,
       * whereas the String-returning methods around it leave parsing to the caller.
       */
      public Observable<BaseOldResponse<MediaListDataBean>> listAllSelfMediaRecommend(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listAllSelfMediaRecommends(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * This method and findSelfMediaContentRecommend1 below both take a map but call different
       * service methods: this one yields the raw String body, the 1 variant a BaseOldResponse of
       * ContentDataBean.
       */
      public Observable<String> findSelfMediaContentRecommend(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findSelfMediaContentRecommends(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<BaseOldResponse<ContentDataBean>> findSelfMediaContentRecommend1(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findSelfMediaContentRecommends1(map).compose(RxSchedulers.applyObservableAsync());
      }
      /**
       * The only self-media call taking separate arguments instead of a map: siteId and the int
       * type go to getSelfMediaCategorys in that order.
       */
      public Observable<BaseOldResponse<CategoryDataBean>> getSelfMediaCategory(String siteId, int type){
            return AppRetrofitProxy.getBaseApi().getSelfMediaCategorys(siteId,type).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<BaseOldResponse<MediaListDataBean>> searchSelfMedia(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().searchSelfMedias(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Raw-String counterpart of getSelfMediaFreChannel1, which returns a BaseOldResponse of
       * MediaDetialsDataBean; the caller chooses by whether it parses the body itself.
       */
      public Observable<String> getSelfMediaFreChannel(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getSelfMediaFreChannels(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<BaseOldResponse<MediaDetialsDataBean>> getSelfMediaFreChannel1(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getSelfMediaFreChannels1(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> findContentPageByFreChannelId(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findContentPageByFreChannelIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * The numbering here runs the other way from the pair above: the unnumbered
       * listSelfMediaFreChannel is the typed one returning MediaListDataBean, while
       * listSelfMediaFreChannel1 returns the raw String.
       */
      public Observable<BaseOldResponse<MediaListDataBean>> listSelfMediaFreChannel(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listSelfMediaFreChannels(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> listSelfMediaFreChannel1(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listSelfMediaFreChannels1(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<BaseOldResponse<MediaListDataBean>> getMySubscribeSelfMedia(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getMySubscribeSelfMedias(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> findMySelfMedioAndSelfMedioContent(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findMySelfMedioAndSelfMedioContents(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * getImageTextContentById, getAtlasContentById, getVideoContentById and getAudionContentById
       * each fetch through their own service method, so the caller must pick the method that
       * matches the content type it holds.
       */
      public Observable<String> getAtlasContentById(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getAtlasContentByIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getVideoContentById(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getVideoContentByIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getVideoContentOtherById(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getVideoContentOtherByIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getLiveroomInfo(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getLiveroomInfos(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Takes a bare int rather than a map, as do getGuestInfoByGuestid,
       * findBaiduAudioByContentId, sign, deleteAllSelfMassageByMemberId,
       * deleteSelfMassageByMassageId, listAwardByDrawRaffleId and getServiceInfoDetail; each
       * passes the int straight through.
       */
      public Observable<String> getRewardLogByliveroomId(int id){
            return AppRetrofitProxy.getBaseApi().getRewardLogByliveroomIds(id).compose(RxSchedulers.applyObservableAsync());
      }


      public Observable<String> addFlowersLog(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().addFlowersLogs(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> addDonationLog(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().addDonationLogs(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> addCommentData(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().addCommentDatas(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> listGuestReviewByLiveroomidAndSpeechId(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listGuestReviewByLiveroomidAndSpeechIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getGuestInfoByGuestid(int guestid){
            return AppRetrofitProxy.getBaseApi().getGuestInfoByGuestids(guestid).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Separate from listCommentByContentIdAndType further down: both take a map but call
       * different service methods, newListCommentByContentIdAndTypes here and
       * listCommentByContentIdAndTypes there.
       */
      public Observable<String> newListCommentByContentIdAndType(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().newListCommentByContentIdAndTypes(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Takes one String, here called map, and passes it unchanged to addTopDataComments, instead
       * of a Map as its neighbours do.
       */
      public Observable<String> addTopDataComment(String map){
            return AppRetrofitProxy.getBaseApi().addTopDataComments(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getVideoModulePageListForHb(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getVideoModulePageListForHbs(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> findUserLikesByContentIdAndMemberOrDeviceId(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findUserLikesByContentIdAndMemberOrDeviceIds(map).compose(RxSchedulers.applyObservableAsync());
      }
      /**
       * addTopDataByContent and deleteTopDataByContent are separate requests, and neither consults
       * findUserLikesByContentIdAndMemberOrDeviceId first, so the caller decides which one to
       * send.
       */
      public Observable<String> addTopDataByContent(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().addTopDataByContents(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> deleteTopDataByContent(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().deleteTopDataByContents(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> findBaiduAudioByContentId(int  id){
            return AppRetrofitProxy.getBaseApi().findBaiduAudioByContentIds(id).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> findBaiduAudiosByChannelId(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findBaiduAudiosByChannelIds(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> addMemberCollect(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().addMemberCollects(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> cancelMemberCollect(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().cancelMemberCollects(map).compose(RxSchedulers.applyObservableAsync());
      }
      /**
       * Calls a service method of the same name, without the trailing s that most other forwarding
       * calls here add; the map is passed unchanged.
       */
      public Observable<String> deleteAllMemberCollect(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().deleteAllMemberCollect(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> listActivity(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listActivitys(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> getSigntime(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getSigntimes(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> sign(int  id){
            return AppRetrofitProxy.getBaseApi().signs(id).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> chargeVip(){
            return AppRetrofitProxy.getBaseApi().chargeVip().compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> countUserMessageByAfter(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().countUserMessageByAfters(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> listMemberCollect(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listMemberCollects(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Removes by member id, while deleteSelfMassageByMassageId below removes a single entry by
       * its own id.
       */
      public Observable<String> deleteAllSelfMassageByMemberId(int memberId){
            return AppRetrofitProxy.getBaseApi().deleteAllSelfMassageByMemberIds(memberId).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> findSelfMassageListByMemberId(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findSelfMassageListByMemberIds(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> deleteSelfMassageByMassageId(int massageId){
            return AppRetrofitProxy.getBaseApi().deleteSelfMassageByMassageIds(massageId).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> contentPushList(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().contentPushLists(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getHistoryRecord(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getHistoryRecords(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * deleteHistoryRecord and deleteHistoryRecordByUserId each forward the caller's map
       * untouched, so which records go depends entirely on the keys the caller supplies.
       */
      public Observable<String> deleteHistoryRecord(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().deleteHistoryRecords(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> deleteHistoryRecordByUserId(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().deleteHistoryRecordByUserIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * The public name differs from the service call it makes: the map is forwarded to
       * findLatestContentPages.
       */
      public Observable<String> getHotContentList(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().findLatestContentPages(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> findAllAtlasPictureListHb(){
            return AppRetrofitProxy.getBaseApi().findAllAtlasPictureListHbs().compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getOuterLinkById(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().getOuterLinkByIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> listAwardLogsByMemberId(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listAwardLogsByMemberIds(map).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<String> listSelfReleasedComments(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listSelfReleasedCommentss(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> respondToMyComments(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().respondToMyCommentss(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * The only call in this class routed through AppRetrofitProxy.getBaseHost() instead of
       * getBaseApi(), so it uses whatever service object that method supplies.
       */
      public Observable<String> getTotalAmcAreaList(){
            return AppRetrofitProxy.getBaseHost().getTotalAmcAreaLists().compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> boundOrRemoveBoundOpenid(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().boundOrRemoveBoundOpenids(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Same member or anonymous split as getListSubscribe, but only pushState is passed, with no
       * fixed identifier and no extra flag.
       */
      public Observable<String> listFreeMemberSubscribe(String pushState) {
            if (User.isAlreadyLogined()) {
                  return AppRetrofitProxy.getBaseApi().listFreeMemberSubscribes(pushState).compose(RxSchedulers.applyObservableAsync());
            } else {
                  return AppRetrofitProxy.getBaseApi().listFreeAnonymousSubscribes(pushState).compose(RxSchedulers.applyObservableAsync());
            }
      }

      /**
       * Chooses addMemberSubscribes when logged in, otherwise addAnonymousSubscribe; as in the
       * other split methods, login state is read at call time, not at subscription.
       */
      public Observable<String> addMemberSubscribes(String pushState) {
            if (User.isAlreadyLogined()) {
                  return AppRetrofitProxy.getBaseApi().addMemberSubscribes(pushState).compose(RxSchedulers.applyObservableAsync());
            } else {
                  return AppRetrofitProxy.getBaseApi().addAnonymousSubscribe(pushState).compose(RxSchedulers.applyObservableAsync());
            }
      }

      public Observable<String> listHotSearchWord(Map<String,Object> map){
            return AppRetrofitProxy.getBaseApi().listHotSearchWords(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getReqJsonParamsApiKey(){
            return AppRetrofitProxy.getBaseApi().getReqJsonParamsApiKeys().compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> searchContentToken(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().searchContentTokens(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getSpecialContentsForColumn(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getSpecialContentsForColumns(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getSpecialContentById(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getSpecialContentByIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * validateHasBallotOrNotByMember, ballotDetailed and addBallotData are independent requests;
       * any order between checking, viewing and submitting a ballot is up to the caller.
       */
      public Observable<String> validateHasBallotOrNotByMember(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().validateHasBallotOrNotByMembers(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> ballotDetailed(Map<String, Object> params){
            return AppRetrofitProxy.getBaseApi().ballotDetaileds(params).compose(RxSchedulers.applyObservableAsync());
      }


      public Observable<String> getPlAdInfo(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getPlAdInfos(map).compose(RxSchedulers.applyObservableAsync());
      }
    /**
     * 获取 评论时要关联的问卷
     * @param map
     * @return
     */
      public Observable<String> getQuestionnaireDetail(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getQuestionnaireDetails(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getMainbodyList(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getMainbodyList(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getAudionContentById(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getAudionContentByIds(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * doDrawRaffle and getDrawRaffleTimes are separate requests and no count is kept here, so a
       * caller showing remaining draws would need to call getDrawRaffleTimes again after a draw.
       */
      public Observable<String> doDrawRaffle(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().doDrawRaffles(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getDrawRaffleTimes(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getDrawRaffleTimess(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> listAwardByDrawRaffleId(int id){
            return AppRetrofitProxy.getBaseApi().listAwardByDrawRaffleIds(id).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> findOneDrawRaffleById(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().findOneDrawRaffleByIds(map).compose(RxSchedulers.applyObservableAsync());
      }

    /**
     * 私信-> 答疑解惑 获取配置
     */
      public Observable<String> getDiscloseMaterialInfo(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getDiscloseMaterialInfos(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Typed as BaseOldResponse of AnswerListDataBean, as getProfessorAnswerList and
       * getAnswerDetial below are with their own bean types, while getDiscloseMaterialInfo above
       * returns the raw String.
       */
      public Observable<BaseOldResponse<AnswerListDataBean>> listDiscloseChannelByCategoryCode(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().listDiscloseChannelByCategoryCodes(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<BaseOldResponse<ProfessorDataBean>> getProfessorAnswerList(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getProfessorAnswerLists(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<BaseOldResponse<AnswerDetialDataBean>> getAnswerDetial(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getAnswerDetials(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getPopUpsAd(){
            return AppRetrofitProxy.getBaseApi().getPopUpsAds().compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * The payload is a List of MineStudyBean wrapped in BaseOldResponse, so the list arrives
       * inside the wrapper rather than as separate emitted items.
       */
      public Observable<BaseOldResponse<List<MineStudyBean>>> listStudyContent(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().listStudyContents(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getQuestionnaireSubjects(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getQuestionnaireSubjectss(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * Submits answers, while getQuestionnaireSubjects and getQuestionnaireDetail only read; each
       * is its own request built from its own map.
       */
      public Observable<String> addQuestionAnswer(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().addQuestionAnswers(map).compose(RxSchedulers.applyObservableAsync());
      }
    /**
     * 评论列表
     * @param map
     * @return
     */
      public Observable<String> listCommentByContentIdAndType(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().listCommentByContentIdAndTypes(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 楼强帮办
       */
      public Observable<BaseResponse<FloorServiceDetailBean>> getServiceInfoDetail(int id){
            // Wrapped in BaseResponse, not the BaseOldResponse used by the self-media and answer
            // calls, so the caller must unwrap the matching envelope type.
            return AppRetrofitProxy.getBaseApi().getServiceInfoDetail(id).compose(RxSchedulers.applyObservableAsync());
      }
      public Observable<BaseResponse<FloorServiceBean>> listServiceInfo(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().listServiceInfo(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> listSpecialContentsByContentClassifyId(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().listSpecialContentsByContentClassifyId(map).compose(RxSchedulers.applyObservableAsync());
      }

      public Observable<String> getCommentById(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getCommentById(map).compose(RxSchedulers.applyObservableAsync());
      }
      /***********************************************政务服务****************************************************/
      //政务服务部门分类
         public Observable<String> getDepartmentClassificationList(){
            // Takes no filter, unlike getDepartmentList below, which forwards the caller's map.
            return AppRetrofitProxy.getBaseApi().getDepartmentClassificationList().compose(RxSchedulers.applyObservableAsync());
      }
      //政务服务下所有部门列表
         public Observable<String> getDepartmentList(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getDepartmentList(map).compose(RxSchedulers.applyObservableAsync());
      }
      //获取问政检索默认分类
      public Observable<String> getPoliticalClassifyData(){
            return AppRetrofitProxy.getBaseApi().getPoliticalClassifyData().compose(RxSchedulers.applyObservableAsync());
      }

      /***
       * 获取验证码(短信)
       * @param map
       * @return
       */
      public Observable<String> getPoliticsMsgCode(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getPoliticsMsgCode(map).compose(RxSchedulers.applyObservableAsync());
      }

      /***
       * 提交问题
       * @param requestCondition
       * @return
       */
      public Observable<String> submitQuestion(String requestCondition){
            // submitQuestion, getQuestionList and getQuestionRankList take one prebuilt String, so
            // the caller assembles the request condition itself; getQuestionDetail and doEvaluate
            // take maps instead.
            return AppRetrofitProxy.getBaseApi().submitQuestion(requestCondition).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 获取提问列表(问政检索)
       * @param requestCondition
       * @return
       */
      public Observable<String> getQuestionList(String requestCondition){
            return AppRetrofitProxy.getBaseApi().getQuestionList(requestCondition).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 问题详情
       * @param map
       * @return
       */
      public Observable<String> getQuestionDetail(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getQuestionDetail(map).compose(RxSchedulers.applyObservableAsync());
      }
      /**
       * 问题榜单
       * @param requestCondition
       * @return
       */
      public Observable<String> getQuestionRankList(String requestCondition){
            return AppRetrofitProxy.getBaseApi().getQuestionRankList(requestCondition).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 助推评价
       * @param map
       * @return
       */
      public Observable<String> doEvaluate(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().doEvaluate(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 点赞,点踩
       * @param map
       * @return
       */
      public Observable<String> doDianzanOrCai(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().doDianzanOrCai(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 意见反馈提交
       * @param map
       * @return
       */
      public Observable<String> saveFeedback(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().saveFeedback(map).compose(RxSchedulers.applyObservableAsync());
      }


      /**
       * 获取首页数据
       * @param map
       * @return
       */
      public Observable<BaseResponse<List<AppFindServiceBean>>> getServiceHomeInfo(Map<String,Object>map){
            // getServiceHomeInfo and getAllServiceList both yield a BaseResponse holding a List of
            // AppFindServiceBean, so one piece of parsing code can handle either result.
            return AppRetrofitProxy.getBaseApi().getServiceHomeInfo(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 获取更多其他服务
       * @param map
       * @return
       */
      public Observable<BaseResponse<List<AppFindServiceBean>>> getAllServiceList(Map<String,Object>map){
            return AppRetrofitProxy.getBaseApi().getAllServiceList(map).compose(RxSchedulers.applyObservableAsync());
      }

      /**
       * 删除/添加 自选
       * @param map
       * @return
       */
      public Observable<BaseResponse<Object>> saveServiceOptional(Map<String,Object>map){
            // Only the envelope is typed here: the body is left as Object, so the caller has to
            // inspect it itself.
            return AppRetrofitProxy.getBaseApi().saveServiceOptional(map).compose(RxSchedulers.applyObservableAsync());
      }

      /***
       * 账户注销
       */
      public Observable<String> accountCancel(){
            // Takes no arguments, and nothing in this class clears local login state afterwards,
            // so the caller must do that once the returned Observable reports its result.
            return AppRetrofitProxy.getBaseApi().accountCancel().compose(RxSchedulers.applyObservableAsync());
      }
}
