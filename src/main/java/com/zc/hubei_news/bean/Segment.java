/*
 * Pairs a segment title with its Stream list; the getter hands out the stored list itself, so
 * changes by callers modify this segment.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 音视频的一段，含多路码流。
 */
public class Segment implements Serializable {
    private String title;
    private List<Stream> streamList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
