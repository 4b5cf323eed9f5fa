/*
 * Stores one service search history entry, holding the searched word and a time value, in the
 * local xUtils database table service_keyword.
 */
package com.zc.hubei_news.ui.service.bean;

import com.zc.hubei_news.bean.Column;
import java.io.Serializable;
import org.xutils.db.annotation.Table;

/**
 * 服务搜索历史（service_keyword 表）。
 */
@Table(name = "service_keyword")
public class ServiceKeyWord implements Serializable {
    /**
     * The database fills this on insert because autoGen is set. The class has no accessor for it.
     */
    @org.xutils.db.annotation.Column(name = "id", isId = true, autoGen = true)
    private int id;
    @org.xutils.db.annotation.Column(name = "word")
    private String word;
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
