/*
 * Holds an immutable description of one on-demand video: its title, playback path, cover image and
 * cache flag.
 */
package com.tj.tjplayer.video.vod.noraml;

/**
 * 点播视频：标题、地址、封面、是否边播边缓存
 */
public class VodVideoModel {
    private String title;
    private String path;
    private String thumb;
    private boolean cache;

    public VodVideoModel(String title, String path, String thumb, boolean cache) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
        this.cache = cache;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * The players' setUp(model, cache) overloads read only path and title from this model and take
     * caching from their own argument, so this flag is never read by them.
     */
    public boolean getCache() {
        return cache;
    }
}
