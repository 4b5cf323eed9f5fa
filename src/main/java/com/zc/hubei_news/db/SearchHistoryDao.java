/*
 * Stores search history in two separate tables, KeyWord and ServiceKeyWord, through one xUtils
 * DbManager opened from the app's DAO config. Both tables follow the same pattern. A word is
 * looked up by exact match, and adding a word that already exists only refreshes its time instead
 * of inserting a second row. Listings come back sorted by time. Every DbException is passed on to
 * the caller.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.ui.service.bean.ServiceKeyWord;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 搜索历史记录
 */
public class SearchHistoryDao {
    /**
     * Opened once per DAO instance in the constructor; every method below goes through it.
     */
    private DbManager db;

    public SearchHistoryDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 判断keyword中是否存在该关键字
     *
     * @param keyword 关键字
     */
    public KeyWord exist(String keyword) throws DbException {
        // Exact match on the word column; findFirst yields null when no row matches, and
        // addKeyWord uses that to choose between insert and update.
        return db.selector(KeyWord.class).where("word", "=", keyword).findFirst();
    }

    /**
     * 如果keyword中存在该关键字，则更新时间戳
     * 否则，新加入keyword表
     */
    public void addKeyWord(KeyWord keyWord) throws DbException {
        KeyWord existKeyWord = exist(keyWord.getWord());
        if (existKeyWord != null) {
            // Only the time is copied onto the stored row, so the other fields of the passed
            // KeyWord are not written on update; re-adding an old word just moves it in the time
            // order.
            existKeyWord.setTime(keyWord.getTime());
            db.update(existKeyWord);
        } else {
            db.save(keyWord);
        }
    }

    /**
     * 删除关键字记录
     *
     * @param keyword 关键字
     */
    public void deteleKeyWord(String keyword) throws DbException {
        WhereBuilder builder = WhereBuilder.b("word", "=", keyword);
        db.delete(KeyWord.class, builder);
    }

    /**
     * 获取搜索历史记录
     */
    public List<KeyWord> getHistories() throws DbException {
        // The true flag sorts descending, so the most recent search comes first.
        return db.selector(KeyWord.class).orderBy("time", true).findAll();
    }

    /**
     * 删除所有记录
     */
    public void deteleAll() throws DbException {
        db.delete(KeyWord.class);
    }

    /**
     * 判断keyword中是否存在该关键字
     *
     * @param keyword 关键字
     */
    public ServiceKeyWord existServiceKeyWord(String keyword) throws DbException {
        return db.selector(ServiceKeyWord.class).where("word", "=", keyword).findFirst();
    }

    /**
     * 如果keyword中存在该关键字，则更新时间戳
     * 否则，新加入keyword表
     */
    public void addServiceKeyWord(ServiceKeyWord keyWord) throws DbException {
        ServiceKeyWord existKeyWord = existServiceKeyWord(keyWord.getWord());
        if (existKeyWord != null) {
            existKeyWord.setTime(keyWord.getTime());
            db.update(existKeyWord);
        } else {
            db.save(keyWord);
        }
    }

    /**
     * 删除关键字记录
     *
     * @param keyword 关键字
     */
    public void deteleServiceKeyWord(String keyword) throws DbException {
        WhereBuilder builder = WhereBuilder.b("word", "=", keyword);
        db.delete(ServiceKeyWord.class, builder);
    }

    /**
     * 获取搜索历史记录
     */
    public List<ServiceKeyWord> getServiceKeyWordHistories() throws DbException {
        return db.selector(ServiceKeyWord.class).orderBy("time", true).findAll();
    }

    /**
     * 删除所有记录
     */
    public void deteleAllServiceKeyWord() throws DbException {
        db.delete(ServiceKeyWord.class);
    }
}
