/*
 * Holds one template style string for each of four content kinds. Gson fills the fields directly,
 * and the setters let code build an instance by hand. Each field is null when its key is absent.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 专题/栏目各类内容的模板样式（Gson）。
 */
public class ColumnTemplateStyleData implements Serializable {
    private String live;
    private String gallery;
    private String activity;
    private String video;

    public void setLive(String live) {
        this.live = live;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
