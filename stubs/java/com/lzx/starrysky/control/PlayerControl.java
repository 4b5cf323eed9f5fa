package com.lzx.starrysky.control;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

// Stand-in for StarrySky's player control (library not served, no audio output here): keeps the
// queue, the current index and the state idle / playing / paused, and posts each change as a stage.
public class PlayerControl {
    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final List<SongInfo> playList = new ArrayList<>();
    private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>();
    private int state = IDLE;
    private int index = -1;

    public boolean isIdea() {
        return state == IDLE;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    /** 换成这个队列并从第 index 首开始 */
    public void playMusic(List<SongInfo> songInfos, int index) {
        playList.clear();
        if (songInfos != null) {
            playList.addAll(songInfos);
        }
        playMusicByIndex(index);
    }

    /** 播放队列里第 index 首；队列里没有这一首时报 ERROR */
    public void playMusicByIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            post(PlaybackStage.ERROR);
            return;
        }
        this.index = index;
        state = PLAYING;
        post(PlaybackStage.START);
    }

    public void pauseMusic() {
        if (state == PLAYING) {
            state = PAUSED;
            post(PlaybackStage.PAUSE);
        }
    }

    public void restoreMusic() {
        if (state == PAUSED) {
            state = PLAYING;
            post(PlaybackStage.START);
        }
    }

    public void stopMusic() {
        if (state != IDLE) {
            state = IDLE;
            post(PlaybackStage.STOP);
        }
    }

    public LiveData<PlaybackStage> playbackState() {
        return stage;
    }

    private void post(String name) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stage.setValue(new PlaybackStage(name));
        } else {
            stage.postValue(new PlaybackStage(name));
        }
    }
}
