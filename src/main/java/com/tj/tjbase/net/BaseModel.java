/*
 * Wraps the BaseApi Retrofit service for the app's shared screens: tokens, themes, follows,
 * activity sign-ups, raffles, points orders, addresses, reports, live rooms, messages, votes and
 * version checks. Each method fetches the BaseApi proxy from the RetrofitManager singleton at call
 * time and forwards its arguments unchanged to the matching service method. It then attaches
 * RxSchedulers.applyObservableAsync() and returns the Observable. No method subscribes, so the
 * caller owns the subscription and its disposal. Apart from getToken and getAnchorList, which
 * return typed beans, every result is a raw String that callers must parse.
 */
package com.tj.tjbase.net;

import com.tj.tjbase.bean.AnchorListListBean;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 页面公用的Model
 */
public class BaseModel {

    /**
     * The constructor is private, so the only instance comes from instance(). The class has no
     * fields besides mInstance, so threads that share this one object share no request state.
     */
    private BaseModel() {
    }

    /**
     * volatile makes the double-checked lock in instance() correct. Without it, another thread
     * could see a non-null reference to an object that is not yet fully constructed.
     */
    private static volatile BaseModel mInstance;

    public static BaseModel instance() {
        // The first null check skips the lock once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (BaseModel.class) {
                if (mInstance == null) {
                    mInstance = new BaseModel();
                }
            }
        }
        // After the first successful creation this always returns the same object, so callers may
        // cache it or call instance() each time with the same effect.
        return mInstance;
    }

    /**
     * 获取应用的token
     */
    public Observable<TokenBean> getToken(Map<String, Object> map) {
        // This returns TokenBean rather than a String, so the service interface decides how the
        // body is converted. No keys are added to or checked in the map here.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getTokens(map)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取主题模板
     */
    public Observable<String> getAppThemeTotalStyles(String code) {
        // Only the code varies per call. The second argument is a fixed app identifier written
        // into this method, so every theme request carries the same value.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).
                getAppThemeTotalStyles(code, "YOUR_APP_ID")
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 点播点击播放
     */
    public Observable<String> clickPlayCount(Map<String, Object> param) {
        // Like every method in this class, this fetches the service from RetrofitManager on each
        // call instead of caching it. Whatever instance RetrofitManager holds at that moment is
        // the one used.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).clickPlayCounts(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The parameter is a raw Map, so keys and values of any type compile. The same holds for the
     * other raw Map parameters in this class; the entries are forwarded unchecked.
     */
    public Observable<String> addUnifiedScore(Map param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addUnifiedScores(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 判断是否是关注
     */
    public Observable<String> isSubscribe(Map<String, Object> param) {
        // The follow check, follow and unfollow below are three independent requests. If a caller
        // needs them in order, for example re-checking only after a follow completes, it must
        // chain the Observables itself.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).isSubscribes(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 关注
     */
    public Observable<String> subscribeSelfMedia(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).subscribeSelfMedias(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 取消关注
     */
    public Observable<String> unSubscribeSelfMedia(Map<String, Object> param) {
        // There is no guard against unfollowing something not followed. The map goes to the server
        // as given, and any such case is settled there.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).unSubscribeSelfMedias(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * This pairs in purpose with checkAuthCode further down, which also takes a raw Map. This
     * class keeps nothing between the two calls, so the caller must carry any needed value from
     * this response into the later map.
     */
    public Observable<String> getAuthCode(Map param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getAuthCodes(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取报名列表
     */
    public Observable<String> listActivity(Map<String, Object> param) {
        // The list response is returned as unparsed text. Paging keys, if any, must already be in
        // the map, since none are added here.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listActivitys(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取活动详情
     */
    public Observable<String> getActivityById(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getActivityByIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询会员报名情况
     */
    public Observable<String> getApplyStatus(Map<String, Object> param) {
        // This is a separate query from getApplyStatusByActivityIdAndPhone below. The two take
        // different maps and hit different service methods, and this class does not combine them.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getApplyStatuss(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取活动配置
     */
    public Observable<String> getApplyMemberModelByActivityId(int param) {
        // A bare int id is the only argument. Zero or negative values are not rejected here and
        // reach the service call as they are.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getApplyMemberModelByActivityIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 添加报名
     */
    public Observable<String> addApplyMember(Map param, String json) {
        // Two parts are sent: a parameter map and a separate JSON string. The string is not parsed
        // or validated here, so its shape is entirely the caller's responsibility.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addApplyMembers(param, json)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询活动报名状态
     */
    public Observable<String> getApplyStatusByActivityIdAndPhone(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getApplyStatusByActivityIdAndPhones(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询报名信息
     */
    public Observable<String> getApplyFormModelByActivityId(int param) {
        // Like getApplyMemberModelByActivityId, this takes an int id. Both ids are passed through
        // with no check for range.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getApplyFormModelByActivityIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 添加活动报名
     */
    public Observable<String> addApplyForm(Map param, String json) {
        // This has the same two-part shape as addApplyMember: a raw Map plus JSON text, both
        // handed on untouched.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addApplyForms(param, json)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 获取资源上传凭证
     */
    public Observable<String> getResourceUploadToken(Map<String, Object> param) {
        // The upload credential comes back as raw String. Extracting the token from it is left to
        // the caller, as with the stream variant below.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getResourceUploadTokens(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取直播流上传凭证
     */
    public Observable<String> getStreamUploadToken(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getStreamUploadTokens(param)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * Unlike getApplyFormModelByActivityId, which takes an int, this looks up by activity through
     * a map. The caller must therefore put the activity id into the map under whatever key the
     * service expects.
     */
    public Observable<String> listApplyFormByActivityId(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listApplyFormByActivityIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 报名排序
     */
    public Observable<String> multiselectTopApplyForm(Map<String, Object> param) {
        // The sort request and topApplyForm further down call different service methods. Neither
        // one reads or updates the other's state in this class.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).multiselectTopApplyForms(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The raffle calls here and below do not share state in this class. The raffle id must be
     * supplied in each request's map or argument.
     */
    public Observable<String> findOneDrawRaffleById(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).findOneDrawRaffleByIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * getDrawRaffleTimes and getDrawRaffleChance call different service methods. This class
     * neither relates nor merges their results.
     */
    public Observable<String> getDrawRaffleTimes(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getDrawRaffleTimess(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询奖品列表
     */
    public Observable<String> listAwardByDrawRaffleId(int param) {
        // The raffle id is passed as an int here, while the other raffle methods take it inside a
        // map.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listAwardByDrawRaffleIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 抽奖
     */
    public Observable<String> doDrawRaffle(Map<String, Object> param) {
        // Each call builds a new Observable. Nothing here limits how often a draw is requested, so
        // any once-only rule has to live in the caller or on the server.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).doDrawRaffles(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 可抽奖次数
     */
    public Observable<String> getDrawRaffleChance(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getDrawRaffleChances(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    public Observable<String> listDrawRaffle(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listDrawRaffles(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 报名详情
     */
    public Observable<String> getApplyFormDetail(int param) {
        // This looks up by int id. A form id the server does not know still yields an Observable
        // here; how that case surfaces depends on the service and transformer.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getApplyFormDetails(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 置顶我的报名排序
     */
    public Observable<String> topApplyForm(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).topApplyForms(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 检查会员当天是否已经签到
     */
    public Observable<String> isSignIn(Map<String, Object> param) {
        // This pairs in purpose with signAndScore further down, which takes an int rather than a
        // map. Calling this first does not change what signAndScore sends.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).isSignIns(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * This takes a member id as an int, passed straight through with no check that it is positive.
     */
    public Observable<String> listActivitiesByMemberId(int param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listActivitiesByMemberIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * The parameter is a raw Map like the other update calls, and it is forwarded without any
     * required keys being checked.
     */
    public Observable<String> updateRegister(Map param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).updateRegisters(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询手机号是否被其他会员绑定了
     */
    public Observable<String> mobilePhoneExist(Map<String, Object> param) {
        // This check is independent of boundMobilephone. If the caller wants the check to gate the
        // binding, it has to wait for this result before calling boundMobilephone.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).mobilePhoneExists(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 绑定手机号
     */
    public Observable<String> boundMobilephone(Map param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).boundMobilephones(param)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 根据会员ID查询用户主页信息
     */
    public Observable<String> getAnchorHome(String param) {
        // The member id is a String here, while getAnchorInfoById below takes a map. The two
        // accept the same kind of id in different shapes.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getAnchorHomes(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 根据会员ID查询主播信息
     */
    public Observable<String> getAnchorInfoById(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getAnchorInfoByIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取直播信息
     */
    public Observable<String> getAnchorLiveInfoById(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getAnchorLiveInfoByIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 直播间弹幕列表
     */
    public Observable<String> getTextBarrageLogList(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getTextBarrageLogLists(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 直播分类
     */
    public Observable<String> getAnchorCategoryList(String param) {
        // This takes a single String argument, sent as given; an empty string is not rejected
        // here.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getAnchorCategoryLists(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 直播列表
     */
    public Observable<String> getAnchorLiveList(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getAnchorLiveLists(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 会员每日签到并获取积分
     */
    public Observable<String> signAndScore(int param) {
        // Points for signing in come back only as raw String. The caller parses the amount; this
        // class does not record it.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).signAndScores(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 会员积分记录列表
     */
    public Observable<String> getScoreListByMemberId(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getScoreListByMemberIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询兑换商品列表
     */
    public Observable<String> listCommodity(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listCommoditys(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询兑换商品分类
     */
    public Observable<String> getCommodityCate(String param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getCommodityCates(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询兑换商品订单
     */
    public Observable<String> listOrderFormByMemberId(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listOrderFormByMemberIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查詢兑换歷史詳情
     */
    public Observable<String> getOrderFormDetailed(int param) {
        // Order detail is fetched by an int order id, and confirmTakeDelivery below takes the same
        // kind of id.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getOrderFormDetaileds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 確認收貨
     */
    public Observable<String> confirmTakeDelivery(int param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).confirmTakeDeliverys(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取商品详情
     */
    public Observable<String> getCommodityDetailed(int param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getCommodityDetaileds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询收货地址列表
     */
    public Observable<String> listAddress(int param) {
        // Addresses are listed by an int id, but deleteAddress takes its id as a String. Callers
        // must convert between the two forms themselves.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listAddresss(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 删除收货地址
     */
    public Observable<String> deleteAddress(String param) {
        // The String id is not checked for emptiness before it is sent.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).deleteAddresss(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 修改为默认收货地址
     */
    public Observable<String> updateDefaultAddress(Map<String, Object> param) {
        // Switching the default address and editing an address are separate requests. The first
        // takes a typed map, the second a raw Map.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).updateDefaultAddresss(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 修改收货地址
     */
    public Observable<String> updateAddress(Map param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).updateAddresss(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 添加收货地址
     */
    public Observable<String> addAddress(Map param) {
        // This adds an address with a raw Map. Nothing here checks for duplicates of existing
        // addresses.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addAddresss(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 提交兑换
     */
    public Observable<String> addOrdserForm(Map<String, Object> param) {
        // This submits a points exchange order. The map is forwarded as is; no balance or stock
        // check happens in this class.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addOrdserForms(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 根据分类代码查询爆料频道列表
     */
    public Observable<String> listDiscloseChannelByCategoryCode(Map param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listDiscloseChannelByCategoryCodes(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * "我的" 列表
     */
    public Observable<String> listDiscloseMaterialByMemberId(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listDiscloseMaterialByMemberIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 按频道类型查询资讯（热榜）列表
     */
    public Observable<String> listDiscloseMaterialByPublish(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listDiscloseMaterialByPublishs(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 添加爆料信息
     */
    public Observable<String> addDiscloseMaterial(Map<String, Object> param, String json) {
        // The report body travels as the JSON string beside the parameter map, the same split used
        // by addApplyMember and addApplyForm.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addDiscloseMaterials(param, json)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 验证凭据码
     */
    public Observable<String> checkAuthCode(Map param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).checkAuthCodes(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取爆料信息详情
     */
    public Observable<String> getDiscloseMaterialInfo(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getDiscloseMaterialInfos(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 获取评论列表
     */
    public Observable<String> listCommentByContentIdAndContentType(Map<String, Object> param) {
        // The content id and type are read from the map by the service. Missing keys are not
        // detected here.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listCommentByContentIdAndContentTypes(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 创建或更新直播
     */
    public Observable<String> addorUpdateAnchorLive(Map<String, Object> param) {
        // A single call covers both creating and updating a live room. Which one happens depends
        // on what the map carries, not on logic here.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addorUpdateAnchorLives(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 删除直播间
     */
    public Observable<String> deleteAnchorLive(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).deleteAnchorLives(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 开始直播
     */
    public Observable<String> startAnchorLive(Map<String, Object> param) {
        // Starting and stopping a live room are separate calls with no state kept between them.
        // The caller must pair them and pass the same room details in each map.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).startAnchorLives(param)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 結束直播
     */
    public Observable<String> stopAnchorLive(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).stopAnchorLives(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 置顶日志列表
     */
    public Observable<String> getTopCountLogList(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getTopCountLogLists(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 观看人员列表
     */
    public Observable<String> getViewPeopleByAnchorLiveId(int param) {
        // This takes an int live room id, while the other live room calls in this class pass their
        // ids inside maps.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getViewPeopleByAnchorLiveIds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 查询主播列表
     */
    public Observable<BaseOldResponse<CommomResultList<AnchorListListBean>>> getAnchorList(Map<String, Object> param) {
        // Unlike the String methods, the stream carries a BaseOldResponse wrapping a
        // CommomResultList of AnchorListListBean. The transformer is therefore applied to that
        // typed response.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getAnchorLists(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询消息标签
     */
    public Observable<String> listSelfMediaMessagesLabel(String param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listSelfMediaMessagesLabels(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询所有推送消息
     */
    public Observable<String> listSelfMediaMessages(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listSelfMediaMessagess(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 保存消息已读信息
     */
    public Observable<String> saveSelfMediaMessages(Map<String, Object> param) {
        // Marking messages as read is a separate write. A list fetched earlier through
        // listSelfMediaMessages is not updated by this call.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).saveSelfMediaMessagess(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询投票是否投票
     */
    public Observable<String> validateHasBallotOrNotByMember(Map<String, Object> param) {
        // This checks whether the member has voted. It is independent of addBallotData, so the
        // caller must order the check and the vote.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).validateHasBallotOrNotByMembers(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询投票明细
     */
    public Observable<String> ballotDetailed(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).ballotDetaileds(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 投票
     */
    public Observable<String> addBallotData(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).addBallotDatas(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 投票列表
     */
    public Observable<String> listBallot(Map<String, Object> param) {
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listBallots(param)
                .compose(RxSchedulers.applyObservableAsync());
    }


    /**
     * 查询客服信息
     */
    public Observable<String> listServiceInfo(Map<String, Object> param) {
        // This service method has the same name as the wrapper, with no added trailing s, and the
        // same holds for getVersionMode below.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).listServiceInfo(param)
                .compose(RxSchedulers.applyObservableAsync());
    }

    /**
     * 查询版本
     */
    public Observable<String> getVersionMode(Map param) {
        // The parameter is a raw Map forwarded unchecked. The version response is returned as
        // unparsed text.
        return RetrofitManager.getInstance().getNetReq(BaseApi.class).getVersionMode(param)
                .compose(RxSchedulers.applyObservableAsync());
    }
}
