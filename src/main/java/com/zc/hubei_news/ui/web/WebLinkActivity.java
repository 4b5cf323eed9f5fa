/*
 * Resolves an outer link id into a URL before the inherited browser setup runs. When the intent
 * already has data, it goes straight to WebActivity's setup. Otherwise it builds request
 * parameters from the id, cId and fromFlag extras, fetches the link, stores its URL as the intent
 * data and its title as shareTitle, then runs the same setup. The request is added to the
 * activity's composite disposable.
 */
package com.zc.hubei_news.ui.web;

import android.net.Uri;
import android.text.TextUtils;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 外链内容：与 WebActivity 是同一个浏览页，只是拿到的是外链内容的 id，
 * 先经 amc/getOuterLinkById 取得链接地址和标题，再交给 WebActivity 打开。
 */
public class WebLinkActivity extends WebActivity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_cId = "cId";
    public static final String EXTRA_fromFlag = "fromFlag";

    @Override
    protected void initEventAndData() {
        // Intent data means the link is already known, so no request is made.
        if (getIntent().getData() != null) {
            super.initEventAndData();
            return;
        }
        int id = getIntent().getIntExtra(EXTRA_ID, 0);
        int cId = getIntent().getIntExtra(EXTRA_cId, 0);
        int fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", id);
            params.put("fromFlag", fromFlag);
            // cId is sent only when non-zero, and memberId only for a logged-in user.
            if (cId != 0) params.put("cId", cId);
            if (User.getInstance().isLogined()) params.put("memberId", User.getInstance().getUserId());
            e.onNext(params);
            e.onComplete();
        }).flatMap(params -> BaseModel.instance().getOuterLinkById(params))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Content link = JsonParser.getOuterLinkById(s);
                        if (!TextUtils.isEmpty(link.getLinkUrl())) {
                            getIntent().setData(Uri.parse(link.getLinkUrl()));
                            getIntent().putExtra("shareTitle", link.getTitle());
                        }
                        // 没有链接时 WebActivity 提示"没有可供打开的链接"并关闭
                        WebLinkActivity.super.initEventAndData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure setup still runs, with the intent left without data.
                        WebLinkActivity.super.initEventAndData();
                    }
                }));
    }
}
