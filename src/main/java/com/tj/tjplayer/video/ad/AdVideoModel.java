/*
 * Immutable holder for one ad video. AdVideoPlayer.setUp uses the title for the player, the path
 * as the play address and the thumb as an optional cover URL.
 */
package com.tj.tjplayer.video.ad;

/**
 * 广告视频：标题、地址、封面
 */
public class AdVideoModel {
    private String title;
    private String path;
    private String thumb;

    public AdVideoModel(String title, String path, String thumb) {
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
}
