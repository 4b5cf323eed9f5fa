/*
 * Fetches spoken-audio data for one article or for a whole column, parses it into StarrySky
 * SongInfo items and, if asked, starts playback at the first item. Each request is added to the
 * caller's CompositeDisposable, so disposing it cancels pending work. An empty result shows a
 * toast instead of playing.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章/栏目的语音播报：取语音地址后交给 StarrySky 播放
 */
public class AudioPlayerHelper {

    /**
     * The private constructor keeps the class from being instantiated, since everything in it is
     * static.
     */
    private AudioPlayerHelper() {
    }

    /**
     * 单篇文章的语音
     *
     * @param isPlay 取到后是否立即播放
     */
    public static void getAudioInform(CompositeDisposable disposable, Context context, int contentId, boolean isPlay) {
        disposable.add(BaseModel.instance().findBaiduAudioByContentId(contentId)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A null parse result means there is no audio, so the toast shows even
                        // when isPlay is false.
                        SongInfo songInfo = JsonParser.getAudioInform(s);
                        if (songInfo == null) {
                            ToastUtils.showToast("暂无语音");
                            return;
                        }
                        // A single song is wrapped in a one-item list so that both entry points
                        // can share play.
                        List<SongInfo> list = new ArrayList<>();
                        list.add(songInfo);
                        play(list, isPlay);
                    }
                }));
    }

    /**
     * 栏目的语音列表，从第一条开始播放
     */
    public static void getHomeAudioList(CompositeDisposable disposable, Context context, int columnId, boolean isPlay) {
        // The request map is built inside create, so it is made only when the chain is subscribed;
        // the column id is sent under the channelIds key.
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("channelIds", columnId);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().findBaiduAudiosByChannelId(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        List<SongInfo> list = JsonParser.getNewsAudioList(s);
                        // A null list and an empty list both count as no audio.
                        if (list == null || list.isEmpty()) {
                            ToastUtils.showToast("暂无语音");
                            return;
                        }
                        play(list, isPlay);
                    }
                }));
    }

    private static void play(List<SongInfo> list, boolean isPlay) {
        // When isPlay is false the fetched list is dropped, and nothing is queued or kept.
        if (isPlay) {
            StarrySky.Companion.with().playMusic(list, 0);
        }
    }
}
