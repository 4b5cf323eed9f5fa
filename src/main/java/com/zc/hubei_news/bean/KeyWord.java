/*
 * Maps one search-history entry to a keyword table row through xUtils annotations, with a
 * database-generated id.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import org.xutils.db.annotation.Table;

/**
 * 新闻搜索历史（keyword 表）。
 */
@Table(name = "keyword")
public class KeyWord implements Serializable {
    @org.xutils.db.annotation.Column(name = "id", isId = true, autoGen = true)
    private int id;
    @org.xutils.db.annotation.Column(name = "word")
    private String word;
    /**
     * Stored as a long; the setter accepts any value, and nothing here fixes its unit.
     */
    @org.xutils.db.annotation.Column(name = "time")
    private long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
