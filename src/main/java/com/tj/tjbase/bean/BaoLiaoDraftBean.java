/*
 * Maps one locally stored tip-off draft to a row of the baoliao_draft table through xUtils
 * database annotations. A row holds the text, the image paths, a video path and a time value.
 */
package com.tj.tjbase.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 报料草稿（本地数据库）
 */
@Table(name = "baoliao_draft")
public class BaoLiaoDraftBean implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int _id;

    @Column(name = "content")
    private String content;

    /**
     * 图片路径，以 | 分隔
     */
    @Column(name = "picUrls")
    private String picUrls;

    @Column(name = "videoUrl")
    private String videoUrl;

    @Column(name = "time")
    private long time;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
