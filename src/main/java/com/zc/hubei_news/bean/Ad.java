/*
 * Plain serializable model of one advertisement. It is filled field by field from the server
 * response and read back through getters. The raw type value decides how the ad is opened, and the
 * nested Type class names two of its values. The content field carries a linked item when the
 * response includes one.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 广告：外链、内链（跳转到内容）或 HTML 文本。
 */
public class Ad implements Serializable {
    private int id;
    private String title;
    private String imgUrl;
    private String link;
    private String adText;
    /**
     * Raw value as received; compare it with the Ad.Type constants rather than with literal
     * numbers.
     */
    private int type;
    private int isLinkShare;
    private String editor;
    private String editorId;
    /**
     * Nested object deserialised with the ad; it stays null when the response omits it, so check
     * before use.
     */
    private Content content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /** 广告类型，对应接口的 type 字段。 */
    public static class Type {
        /** 外链：resultContent 是网址 */
        public static final int Link = 1;
        /** 内链：resultContent 是一条内容 */
        public static final int INNER_LINK = 7;
    }
}
