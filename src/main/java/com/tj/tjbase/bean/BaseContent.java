/*
 * Holds one content record, such as an article, banner or topic: its record id, the id of the
 * content it points to and two enum categories. A title and a vertical-video flag can be set after
 * construction.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 描述:一些如文章、banner、专题等内容的信息
 */
public class BaseContent implements Serializable {

    /**
     * 记录id
     */
    private int id;
    /**
     * 内容所对应的id
     */
    private int contentId;
    /**
     * 内容所代表的类型
     */
    private TypeContent typeContent;
    /**
     * 内容的标示所代表的类型
     */
    private TypeFlag typeFlag;
    /**
     * 记录当前的视频是否为竖屏视频,默认是水平视频
     */
    private boolean isVerticalVideo = false;

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    private String title;

    public BaseContent() {
    }

    /**
     * Converts the raw integer codes into TypeContent and TypeFlag through their valueOf(int)
     * methods. The title stays null and the video stays horizontal until their setters are called.
     */
    public BaseContent(int id, int contentId, int typeContent, int typeFlag) {
        this.id = id;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContent);
        this.typeFlag = TypeFlag.valueOf(typeFlag);
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
