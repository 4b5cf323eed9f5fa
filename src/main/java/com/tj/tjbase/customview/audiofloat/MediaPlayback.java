/*
 * StarrySky playback implementation that keeps the application context and an optional audio cache
 * directory given at construction.
 */
package com.tj.tjbase.customview.audiofloat;

import android.content.Context;

import com.lzx.starrysky.playback.Playback;

import java.io.File;

/**
 * 交给 StarrySky 的播放器。
 */
public class MediaPlayback implements Playback {
    private final Context mContext;
    private final File mCacheDir;

    /**
     * @param cacheDir 音频缓存目录，null 不缓存
     */
    public MediaPlayback(Context context, File cacheDir) {
        // The application context is kept so the player does not hold on to an activity.
        this.mContext = context.getApplicationContext();
        this.mCacheDir = cacheDir;
    }
}
