/*
 * Tracks which content the user has liked on this device, matching rows on content id and content
 * type together. Unlike the other DAOs, both public methods pass DbException up to the caller.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Top;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本机点过赞的内容（top 表），一个内容（内容id + 内容类型）只记一次。
 */
public class TopDao {
    private DbManager db;

    public TopDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 是否已经点过赞
     */
    public boolean exist(Top top) throws DbException {
        return find(top) != null;
    }

    /**
     * 记录点赞，已有记录时不重复添加
     */
    public void addTop(Top top) throws DbException {
        // Checks before saving, so a second addTop for the same content id and type writes
        // nothing.
        if (find(top) == null) {
            db.save(top);
        }
    }

    private Top find(Top top) throws DbException {
        return db.selector(Top.class)
                .where("contentId", "=", top.getContentId())
                .and("contentType", "=", top.getContentType())
                .findFirst();
    }
}
