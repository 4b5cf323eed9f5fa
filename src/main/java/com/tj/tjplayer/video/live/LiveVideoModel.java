/*
 * Data for a live stream. LiveVideoPlayer.setUp reads only the path and title. needDanma starts
 * false and is set only through setNeedDanma.
 */
package com.tj.tjplayer.video.live;

/**
 * 直播：标题、地址、封面；needDanma 为是否开启弹幕
 */
public class LiveVideoModel {
    private String title;
    private String path;
    private String thumb;
    private boolean needDanma;

    public LiveVideoModel(String title, String path, String thumb) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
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

    public void setNeedDanma(boolean needDanma) {
        this.needDanma = needDanma;
    }
}
