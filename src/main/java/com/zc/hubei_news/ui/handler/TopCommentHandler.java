/*
 * Sends a like for one comment and reports the outcome together with the server's new like count.
 * The request is added to the caller's CompositeDisposable. The reply's suc decides success, and
 * data.topCount supplies the count.
 */
package com.zc.hubei_news.ui.handler;

import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 评论点赞
 */
public class TopCommentHandler {

    /**
     * 给评论点赞，成功时回调 (true, 服务端的新点赞数)，失败回调 (false, 0)。
     */
    public static void handleTop(CompositeDisposable disposable, Comment comment, AddCancleZanCallback callback) {
        // Null comment sends nothing and calls back nothing.
        if (comment == null) return;
        disposable.add(BaseModel.instance().addTopDataComment(comment.getId())
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            boolean success = json.getInt("suc") == 1;
                            // A reply without a data object gives a count of 0.
                            int topCount = json.optJSONObject("data") == null ? 0 : json.optJSONObject("data").optInt("topCount");
                            // Only failures show the server message; a successful like is silent.
                            if (!success) {
                                ToastUtils.showToast(json.getString("message"));
                            }
                            if (callback != null) callback.onComplete(success, topCount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or result errors report false with a count of 0.
                        if (callback != null) callback.onComplete(false, 0);
                    }
                }));
    }
}
