/*
 * Data for an anchor stream. AnchorVideoPlayer.setUp reads only the path and title. thumb and
 * isFull are stored for callers; isFull starts false and changes only through setFull.
 */
package com.tj.tjplayer.video.anchor;

/**
 * 主播直播流：标题、拉流地址、封面；isFull 为竖屏铺满播放
 */
public class AnchorVideoModel {
    private String title;
    private String path;
    private String thumb;
    private boolean isFull;

    public AnchorVideoModel(String title, String path, String thumb) {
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

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
