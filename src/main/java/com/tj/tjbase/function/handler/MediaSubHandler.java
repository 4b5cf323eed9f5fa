/*
 * Toggles the current user's subscription to one self-media account. isSubscribe first asks the
 * server whether the user is subscribed, then calls unSubscribeSelfMedia if so and
 * subscribeSelfMedia otherwise. Each request builds its parameters inside Observable.create, so
 * the user id is read when the chain is subscribed, not when the method is called. On success the
 * caller's callback gets the new state (1 subscribed, 0 not), and LiveEventBus events are posted
 * for list screens. Every subscription is added to the one static mDisposable, which all calls
 * share.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class MediaSubHandler {

    /**
     * Static and shared by every call. Disposing this container cancels the requests added to it.
     * If it is already disposed, RxJava disposes each newly added subscription at once, so that
     * request's result is never handled.
     */
    private static CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Only this overload sets mDisposable to the caller's; the other methods add to the last one
     * set (a shared one until then). This entry point always refreshes the follow list.
     */
    public static void isSubscribe(CompositeDisposable disposable,int mediaId,CallbackInterfaceMediaSub callbackInterfaceMediaSub){
        mDisposable = disposable;
        isSubscribe(mediaId,true,callbackInterfaceMediaSub);
    }

    /**
     * Uses position -1, so the state event carries -1 when no list row is involved.
     */
    public static void isSubscribe(int mediaId,boolean reshFlagSubFollow,CallbackInterfaceMediaSub callbackInterfaceMediaSub){
        isSubscribe(mediaId,reshFlagSubFollow,-1,callbackInterfaceMediaSub);
    }

    public static void isSubscribe(int mediaId,boolean reshFlagSubFollow,int position,CallbackInterfaceMediaSub callbackInterfaceMediaSub){
        // Same id, userId and fixed nodeCode parameters as the subscribe and unsubscribe requests.
        // flatMap turns them into the status request, and the result goes through the shared
        // RxSchedulers transformer before onNext.
        mDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("id", mediaId);
            params.put("userId", User.getInstance().getUserId());
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().isSubscribe(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        // True only for suc 1 with message exactly "已订阅". Any other reply,
                        // including a failed or unparsable one, is treated as not subscribed and
                        // leads to a subscribe request.
                        if (BaseJsonParser.isSuccessMediaIsSub(str)) {
                            unSubscribeSelfMedia(mediaId,callbackInterfaceMediaSub,reshFlagSubFollow,position);
                        } else {
                            subscribeSelfMedia(mediaId,callbackInterfaceMediaSub,reshFlagSubFollow,position);
                        }
                    }
                }));
    }

    /**
     * Callable directly or from isSubscribe. Its side effects run only when the reply has suc 1,
     * and the toast runs either way.
     */
    public static void subscribeSelfMedia(int mediaId,CallbackInterfaceMediaSub callbackInterfaceMediaSub,boolean reshFlagSubFollow,int position) {
        mDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("id", mediaId);
            params.put("userId", User.getInstance().getUserId());
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().subscribeSelfMedia(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        if (BaseJsonParser.isSuccess(str)){
                            if(User.getInstance().isLogined()){
                                // Score is requested only for a logged-in user, and its request
                                // joins whatever container mDisposable holds at that moment.
                                BaseApi.addUnifiedScore(mDisposable,"dy",0,0, "", "订阅");
                            }
                            if(callbackInterfaceMediaSub!=null){
                                callbackInterfaceMediaSub.onComplete(true,1);
                            }
                            if(reshFlagSubFollow){
                                // Posted only when the caller asked to refresh the follow list,
                                // for example from the three-argument isSubscribe, which always
                                // passes true.
                                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
                            }
                            // State 1 marks subscribed. The id and the row position let listeners
                            // update a single row.
                            MediaSubMessageEvent mediaSubMessageEvent = new MediaSubMessageEvent(1);
                            mediaSubMessageEvent.setSubId(mediaId);
                            mediaSubMessageEvent.setPosition(position);
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(mediaSubMessageEvent);
                        }
                        // Shown for success and failure alike, with the server's "message" text.
                        ToastUtils.showToast(BaseJsonParser.getResult(str).getMsg());
                    }
                }));
    }

    /**
     * Mirror of subscribeSelfMedia with state 0 and no score request.
     */
    public static void unSubscribeSelfMedia(int mediaId,CallbackInterfaceMediaSub callbackInterfaceMediaSub,boolean reshFlagSubFollow,int position) {
        mDisposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("id", mediaId);
            params.put("userId", User.getInstance().getUserId());
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().unSubscribeSelfMedia(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String str) {
                        if (BaseJsonParser.isSuccess(str)){
                            if(callbackInterfaceMediaSub!=null){
                                callbackInterfaceMediaSub.onComplete(true,0);
                            }
                            if(reshFlagSubFollow){
                                LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
                            }

                            MediaSubMessageEvent mediaSubMessageEvent = new MediaSubMessageEvent(0);
                            mediaSubMessageEvent.setSubId(mediaId);
                            mediaSubMessageEvent.setPosition(position);
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(mediaSubMessageEvent);
                        }
                        ToastUtils.showToast(BaseJsonParser.getResult(str).getMsg());
                    }
                }));
    }

}
