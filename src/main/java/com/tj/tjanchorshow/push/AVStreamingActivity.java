/*
 * Shows the settings of one live session and tells the server when the live starts and stops.
 * Setup reads a LiveConfig from the intent, fills four text views and sends a start request at
 * once, with parameters built by params(). The stop button sends a stop request with the same
 * parameters. Both requests join the base activity's composite disposable, so they share its
 * lifetime. A successful stop posts a refresh message that the live list screen observes, then
 * closes this screen.
 */
package com.tj.tjanchorshow.push;

import android.widget.TextView;

import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.event.AnchorShowEvent;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 开播页：进入时通知服务端开始直播，点“结束直播”通知结束。本机没有推流组件，只显示推流设置。
 */
public class AVStreamingActivity extends JBaseActivity {

    /**
     * Intent extra key under which the caller passes the Parcelable LiveConfig this screen reads.
     */
    public static final String Intent_KEY_CONFIG = "live_config";

    private LiveConfig liveConfig;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_av_streaming;
    }

    @Override
    protected void initEventAndData() {
        liveConfig = getIntent().getParcelableExtra(Intent_KEY_CONFIG);
        // With no extra, an empty config stands in. The views then show blank text and both
        // requests carry liveId 0 instead of failing on null.
        if (liveConfig == null) {
            liveConfig = new LiveConfig();
        }
        ((TextView) findViewById(R.id.tv_live_name)).setText(liveConfig.getLiveName());
        ((TextView) findViewById(R.id.tv_anchor_name)).setText(liveConfig.getAnchorName());
        ((TextView) findViewById(R.id.tv_push_url)).setText(liveConfig.getPushUrl());
        ((TextView) findViewById(R.id.tv_quality)).setText(liveConfig.getResolution() == null ? "" : liveConfig.getResolution().getTitle());
        findViewById(R.id.btn_stop_live).setOnClickListener(v -> stopLive());
        // The start request is sent as soon as the screen is set up, not on a user action. The map
        // is built inside create, so params() runs at subscription time.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            emitter.onNext(params());
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().startAnchorLive(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>()));
    }

    /**
     * Builds the body shared by start and stop. It always holds anchorLiveId and adds memberId
     * only for a logged-in user, so an anonymous call sends just the live id.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("anchorLiveId", liveConfig.getLiveId());
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            map.put("memberId", user.getUserId());
        }
        return map;
    }

    private void stopLive() {
        // The dialog is dismissed in both onError and onComplete, so every outcome closes it.
        showDialog("结束中...");
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            emitter.onNext(params());
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().stopAnchorLive(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    // Keeps the base error handling and only closes the dialog; the screen stays
                    // open, so the stop button can be pressed again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                        // MineLiveListActivity observes this key and reloads from its first page;
                        // the message text itself is not used there.
                        LiveEventBus.get(AnchorShowEvent.REFRESH_MINE_LIVE_LIST).post("刷新我的直播列表");
                        finish();
                    }
                }));
    }
}
