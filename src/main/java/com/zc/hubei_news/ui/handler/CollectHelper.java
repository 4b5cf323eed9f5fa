/*
 * Adds or removes a content item from the favourites on the server. Both public entry points
 * choose the direction and funnel into request. request builds the parameters when the request is
 * subscribed, picks the add or cancel endpoint, parses the suc/message reply and reports a single
 * boolean to a CallbackInterface. The first collecteHandler overload reads the current state from
 * the content. The second takes the state explicitly and routes the boolean to CollectCallback's
 * onAdd or oncancel. Each request is added to the caller's CompositeDisposable, so disposing it
 * stops pending replies from arriving.
 */
package com.zc.hubei_news.ui.handler;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏 / 取消收藏。已登录按 memberId，未登录按设备 id 记在服务端。
 */
public class CollectHelper {

    /**
     * 按内容自身的收藏状态（getIsCollect）切换。
     */
    public static void collecteHandler(CompositeDisposable disposable, Content content, int fromFlag, CollectCallback callback) {
        // content must be non-null here, because getIsCollect is called before the overload's null
        // check.
        collecteHandler(disposable, content, content.getIsCollect(), fromFlag, callback);
    }

    /**
     * isCollect 为 1 时取消收藏，否则收藏；结果交给 callback 的 oncancel / onAdd。
     */
    public static void collecteHandler(CompositeDisposable disposable, Content content, int isCollect, int fromFlag, CollectCallback callback) {
        // Null content sends nothing and never calls back.
        if (content == null) return;
        // Only exactly 1 counts as collected; any other value, such as 0 or -1, adds the item.
        if (isCollect == 1) {
            request(disposable, content, fromFlag, false, success -> {
                if (callback != null) callback.oncancel(success);
            });
        } else {
            request(disposable, content, fromFlag, true, success -> {
                if (callback != null) callback.onAdd(success);
            });
        }
    }

    /**
     * 我的收藏里取消一条，fromFlag 为条目的专题标记。
     */
    public static void cancelMemberCollectByContent(CompositeDisposable disposable, Content content, int fromFlag, CallbackInterface callback) {
        // Always a cancel; the callback receives the raw success flag.
        if (content == null) return;
        request(disposable, content, fromFlag, false, callback);
    }

    /**
     * add selects addMemberCollect when true and cancelMemberCollect when false. The callback gets
     * onComplete(true) only when the reply has suc equal to 1.
     */
    private static void request(CompositeDisposable disposable, Content content, int fromFlag, boolean add, CallbackInterface callback) {
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", content.getContentId());
            params.put("contentType", content.getContentType());
            params.put("isSpecial", fromFlag);
            // Exactly one of memberId or deviceId goes into the map, never both.
            if (User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            } else {
                params.put("deviceId", DeviceUtils.getAndroidID());
            }
            e.onNext(params);
            e.onComplete();
        }).flatMap(params -> add ? BaseModel.instance().addMemberCollect(params) : BaseModel.instance().cancelMemberCollect(params))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Starts false, so unparseable JSON or a missing suc reports failure.
                        boolean success = false;
                        try {
                            JSONObject json = new JSONObject(s);
                            success = json.getInt("suc") == 1;
                            // The server message is shown whether suc is 1 or not. success is
                            // assigned first, so a failure reading message does not change it.
                            ToastUtils.showToast(json.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) callback.onComplete(success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or result errors report false, the same as a failed reply.
                        if (callback != null) callback.onComplete(false);
                    }
                }));
    }
}
