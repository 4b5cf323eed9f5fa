/*
 * Links or unlinks a third-party account for the logged-in user: QQ, Weibo or, for any other type,
 * WeChat. bind first asks UMShareAPI for the platform's user info, turns the uid and name into a
 * ThirdPlatform, then calls request. unbind finds the already bound ThirdPlatform in User and
 * calls request directly. request posts memberId, openid, platformFlag and nickName. On a reply of
 * 1 it updates the User singleton's bound list and writes the user back through SharedUser. Auth
 * failure, cancel, no binding, a server reply and a request error all end in
 * callback.onResultReturn, which is true only on that success.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Activity;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定/解绑第三方账号：绑定先经友盟取得授权信息，再由 amc/boundOrRemoveBoundOpenid 登记
 */
public class NewThirdPlatformHandler {

    private final Activity activity;
    /**
     * Owned by the caller; request adds its subscription here, so disposing it stops the reply
     * from arriving.
     */
    private final CompositeDisposable compositeDisposable;

    public NewThirdPlatformHandler(Activity activity, CompositeDisposable compositeDisposable) {
        this.activity = activity;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Nothing is sent to the server unless UMShareAPI reports onComplete.
     */
    public void bind(ThirdPlatform.PlatformType type, Callback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, toShareMedia(type), new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                ThirdPlatform thirdPlatform = new ThirdPlatform();
                thirdPlatform.setPlatformType(type);
                thirdPlatform.setOpenid(data.get("uid"));
                thirdPlatform.setNickname(data.get("name"));
                request(thirdPlatform, true, callback);
            }

            // Auth failure and cancel both show a toast and report false without contacting the
            // server.
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showToast("授权失败");
                callback.onResultReturn(false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.showToast("已取消授权");
                callback.onResultReturn(false);
            }
        });
    }

    /**
     * Only the first bound entry of the given type is sent. With no bound list or no match, false
     * is reported at once and no request is made.
     */
    public void unbind(ThirdPlatform.PlatformType type, Callback callback) {
        if (User.getInstance().getBindThirdPlatforms() != null) {
            for (ThirdPlatform thirdPlatform : User.getInstance().getBindThirdPlatforms()) {
                if (thirdPlatform != null && thirdPlatform.getPlatformType() == type) {
                    // Returns so the false reported below is not also sent.
                    request(thirdPlatform, false, callback);
                    return;
                }
            }
        }
        callback.onResultReturn(false);
    }

    private void request(ThirdPlatform thirdPlatform, boolean bind, Callback callback) {
        Map<String, Object> map = new HashMap<>();
        // Bind and unbind send the same map to the same endpoint, so the bind flag only drives the
        // local update and the toast text.
        map.put("memberId", User.getInstance().getUserId());
        map.put("openid", thirdPlatform.getOpenid());
        map.put("platformFlag", thirdPlatform.getPlatformType().value());
        map.put("nickName", thirdPlatform.getNickname());
        compositeDisposable.add(BaseModel.instance().boundOrRemoveBoundOpenid(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only a parsed result of exactly 1 counts; anything else leaves User
                        // untouched and reports false.
                        boolean ok = JsonParser.boundOrRemoveBoundOpenid(s) == 1;
                        if (ok) {
                            User user = User.getInstance();
                            if (bind) {
                                user.addBindThirdPlatform(thirdPlatform);
                            } else {
                                user.removeBindThirdPlatform(thirdPlatform.getPlatformType());
                            }
                            // Writes the updated user through SharedUser so the stored copy
                            // matches the in-memory one.
                            new SharedUser(activity).writeUserInfo(user);
                        }
                        ToastUtils.showToast(ok ? (bind ? "绑定成功" : "解绑成功") : (bind ? "绑定失败" : "解绑失败"));
                        callback.onResultReturn(ok);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onResultReturn(false);
                    }
                }));
    }

    /**
     * QQ maps to QQ and Weibo to SINA; every other type falls through to WEIXIN.
     */
    private static SHARE_MEDIA toShareMedia(ThirdPlatform.PlatformType type) {
        switch (type) {
            case QQ:
                return SHARE_MEDIA.QQ;
            case Weibo:
                return SHARE_MEDIA.SINA;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }

    /**
     * Receives true only when the server accepted the bind or unbind.
     */
    public interface Callback {
        void onResultReturn(boolean result);
    }
}
