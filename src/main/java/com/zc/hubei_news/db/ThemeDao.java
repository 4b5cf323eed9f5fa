/*
 * Caches per-column theme data as SaveTheme rows, reading one row by id and writing a batch at
 * once; database errors are printed, and a failed read returns null.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.SaveTheme;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 栏目主题缓存（column_theme 表），每个栏目id 一行，再次保存时替换。
 */
public class ThemeDao {
    private DbManager db;

    public ThemeDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 栏目的主题，没有时为 null
     */
    public SaveTheme finalAllByChannelId(int channelId) {
        try {
            // channelId is used as the SaveTheme primary key, so a missing row comes back as null.
            return db.findById(SaveTheme.class, channelId);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveOrUpdate(List<SaveTheme> themes) {
        try {
            db.saveOrUpdate(themes);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
