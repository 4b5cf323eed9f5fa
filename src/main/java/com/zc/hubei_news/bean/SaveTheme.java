/*
 * Persists theme text for each column through xUtils table annotations.
 */
package com.zc.hubei_news.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 栏目主题缓存：每个栏目id 一行，保存主题 JSON。
 */
@Table(name = "column_theme")
public class SaveTheme implements Serializable {
    /**
     * Primary key that is not generated, so it must be set before saving; two objects with the
     * same channelId refer to the same row.
     */
    @Column(name = "channelId", isId = true, autoGen = false)
    private int channelId;
    @Column(name = "theme")
    private String theme;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
