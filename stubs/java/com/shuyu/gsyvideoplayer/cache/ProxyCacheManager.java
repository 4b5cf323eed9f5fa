package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// Stand-in for GSYVideoPlayer's ProxyCacheManager (library not served): there is no caching proxy
// here, so a pre-cache request is taken and nothing is fetched; players play the URL as given.
public class ProxyCacheManager {
    private static final ProxyCacheManager INSTANCE = new ProxyCacheManager();

    public static ProxyCacheManager instance() {
        return INSTANCE;
    }

    /**
     * The library sends the URL through a local caching proxy at this point.
     */
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
    }
}
