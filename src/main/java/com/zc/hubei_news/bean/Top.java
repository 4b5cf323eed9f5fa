/*
 * Persists a like to the top table through xUtils annotations, keeping a database-generated dbId
 * separate from the record's own id.
 */
package com.zc.hubei_news.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 点赞记录：记录id、内容id、内容类型、点赞类型。点赞成功后存入 top 表。
 */
@Table(name = "top")
public class Top implements Serializable {
    /**
     * Has no accessors, so only the database layer fills it, and this class never reads it.
     */
    @Column(name = "dbId", isId = true, autoGen = true)
    private int dbId;
    @Column(name = "id")
    private int id;
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "contentType")
    private int contentType;
    /**
     * Stored as a String, unlike the int content fields.
     */
    @Column(name = "likeType")
    private String likeType;

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }
}
